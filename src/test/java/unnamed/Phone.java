package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the program once per test run on MicroEmulator's headless device (records kept in
 * memory), and drives it as a user would.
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

    /** Presses and releases the key of a game action on the canvas. */
    static void press(int gameAction) {
        DisplayManager manager = Styles.displayManager;
        int key = manager.getKeyCode(gameAction);
        manager.keyPressed(key);
        manager.keyReleased(key);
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
