/*
 * Adapts the Action callback to an ItemScreen: each command goes to the screen's handleCommand,
 * and the Link argument is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Command;

final class CommandForwarder
implements Action {
    private final ItemScreen owner;

    CommandForwarder(ItemScreen itemScreen) {
        this.owner = itemScreen;
    }

    public final void commandAction(Command command, Link link) {
        this.owner.handleCommand(command);
    }
}
