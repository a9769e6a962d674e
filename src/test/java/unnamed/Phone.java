package unnamed;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the program once per test run on MicroEmulator's headless device (records kept in
 * memory), and drives it as a user would: screens, commands, keys and size changes reach it on the
 * display's event thread, as on the phone.
 */
final class Phone {
    static Navigator navigator;

    static synchronized Navigator start() throws InterruptedException {
        if (navigator == null) {
            Headless.main(new String[] {"--appclassloader", "system", "unnamed.Navigator"});
            for (int i = 0; i < 200 && (Styles.navigator == null || !Styles.navigator.versionScreen.visible); i++) {
                Thread.sleep(50);
            }
            navigator = Styles.navigator;
        }
        return navigator;
    }

    /** Runs a step on the display's event thread, after what is queued there, and waits until it has run. */
    static void serially(Runnable step) throws Exception {
        FutureTask<Object> task = new FutureTask<Object>(step, null);
        Display.getDisplay(navigator).callSerially(task);
        task.get(10, TimeUnit.SECONDS);
    }

    static void show(final ItemScreen screen) throws Exception {
        serially(new Runnable() {
            public void run() {
                Styles.displayManager.show(screen);
            }
        });
    }

    /** Gives a command to the screen shown, as its soft key does. */
    static void command(final Command command) throws Exception {
        serially(new Runnable() {
            public void run() {
                Styles.displayManager.commandAction(command, Styles.displayManager);
            }
        });
    }

    /** Gives a command on one of the navigator's own text boxes. */
    static void command(final Command command, final Displayable box) throws Exception {
        serially(new Runnable() {
            public void run() {
                navigator.commandAction(command, box);
            }
        });
    }

    static void sizeChanged(final int width, final int height) throws Exception {
        serially(new Runnable() {
            public void run() {
                Styles.displayManager.sizeChanged(width, height);
            }
        });
    }

    /** Presses and releases the key of a game action on the canvas. */
    static void press(int gameAction) throws Exception {
        hold(gameAction, 0);
    }

    /** Presses the key of a game action on the canvas, repeats it as a held key does, then releases it. */
    static void hold(int gameAction, final int repeats) throws Exception {
        final DisplayManager manager = Styles.displayManager;
        final int key = manager.getKeyCode(gameAction);
        serially(new Runnable() {
            public void run() {
                manager.keyPressed(key);
            }
        });
        for (int i = 0; i < repeats; i++) {
            serially(new Runnable() {
                public void run() {
                    manager.keyRepeated(key);
                }
            });
        }
        serially(new Runnable() {
            public void run() {
                manager.keyReleased(key);
            }
        });
    }

    /** Paints the screen into a new image of the canvas's size. */
    static int[] paint(ItemScreen screen) {
        Canvas canvas = DisplayManager.canvas;
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        screen.paint(image.getGraphics());
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return rgb;
    }
}
