package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Paints itself into the given box.
 */
public interface Paintable {
    public void paint(int x, int y, int width, int height, Graphics graphics);
}
