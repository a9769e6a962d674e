package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Receives a screen's commands; the screens' listeners and CommandForwarder implement it.
 */
public interface Action {
    public void commandAction(Command command, Link link);
}
