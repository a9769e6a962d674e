/*
 * A full-screen canvas that passes paints, keys, size changes and commands to the single
 * ItemScreen it shows. A timer asks that screen every 100 ms which area changed, then repaints
 * only that area. The static canvas field lets BaseScreen add commands and ask for repaints
 * without holding the manager. That field stays null until a manager is built. Until show is first
 * called, every callback except paint does nothing.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The canvas. It shows one screen at a time and hands it the paints, keys, size changes, commands
 * and, every 100 ms, a tick, repainting the region that the tick reports.
 */
public final class DisplayManager extends Canvas implements CommandListener {
    /**
     * Set by the constructor to the most recently built manager.
     */
    public static Canvas canvas;
    final Display display;
    private ItemScreen current;

    public DisplayManager(Display display) {
        this.display = display;
        canvas = this;
        this.setCommandListener(this);
        // The timer runs on its own thread, so tick copies current into a local first; that way
        // the screen it checked is the screen it ticks, even if show runs meanwhile.
        new Timer().schedule(new TimerTask() {
            public void run() {
                tick();
            }
        }, 100, 100);
    }

    /**
     * Hides the screen shown so far, then shows this one and puts the canvas on the display.
     */
    public final void show(ItemScreen screen) {
        // The old screen's commands come off the canvas before the new screen's go on, so a
        // command held by both screens stays shown.
        if (this.current != null) {
            this.current.setShown(false);
            this.current.onHide();
        }
        this.current = screen;
        screen.setShown(true);
        screen.onShow();
        this.display.setCurrent(this);
        this.repaint();
    }

    final void tick() {
        ItemScreen screen = this.current;
        if (screen != null) {
            RepaintRegion region = new RepaintRegion();
            screen.tick(System.currentTimeMillis(), region);
            // Width stays 0 when the screen added nothing, or only empty areas; then no repaint is
            // asked for.
            if (region.width > 0) {
                this.repaint(region.x, region.y, region.width, region.height);
            }
        }
    }

    protected final void paint(Graphics g) {
        // Clears to white first, so anything the screen leaves unpainted does not show the
        // previous frame.
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        if (this.current != null) {
            this.current.paint(g);
        }
    }

    protected final void keyPressed(int keyCode) {
        if (this.current != null) {
            this.current.keyPressed(keyCode);
        }
    }

    protected final void keyReleased(int keyCode) {
        if (this.current != null) {
            this.current.keyReleased(keyCode);
        }
    }

    protected final void keyRepeated(int keyCode) {
        if (this.current != null) {
            this.current.keyRepeated(keyCode);
        }
    }

    protected final void sizeChanged(int width, int height) {
        if (this.current != null) {
            this.current.sizeChanged(width, height);
        }
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (this.current != null) {
            // The forwarder gets the shown screen as the Link, not the Displayable, which is this
            // canvas.
            this.current.forwarder.commandAction(command, this.current);
        }
    }
}
