/*
 * Declares one callback that receives a Command together with an Item.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public interface CommandTarget {
    public void commandAction(Command command, Item item);
}
