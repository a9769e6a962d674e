package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;

/**
 * A screen's commands and whether it is shown. Its commands stand on the canvas while it is shown,
 * and DisplayManager hands them to its forwarder.
 */
public abstract class BaseScreen implements Link {
    public boolean visible;
    CommandForwarder forwarder;
    private final Vector screenCommands = new Vector();

    public final void setCommandForwarder(CommandForwarder forwarder) {
        this.forwarder = forwarder;
    }

    public void addCommand(Command cmd) {
        this.screenCommands.addElement(cmd);
        if (this.visible) {
            DisplayManager.canvas.addCommand(cmd);
        }
    }

    public void removeCommand(Command cmd) {
        this.screenCommands.removeElement(cmd);
        if (this.visible) {
            DisplayManager.canvas.removeCommand(cmd);
        }
    }

    /**
     * Shows or hides the screen's commands on the canvas with the screen.
     */
    final void setShown(boolean shown) {
        this.visible = shown;
        for (int i = 0; i < this.screenCommands.size(); i++) {
            Command cmd = (Command) this.screenCommands.elementAt(i);
            if (shown) {
                DisplayManager.canvas.addCommand(cmd);
            } else {
                DisplayManager.canvas.removeCommand(cmd);
            }
        }
    }

    /**
     * Asks the canvas to paint again.
     */
    public static void flushDisplay() {
        if (DisplayManager.canvas != null) {
            DisplayManager.canvas.repaint();
        }
    }
}
