package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A shadow along the right and bottom edges of the box: y (right) and height (bottom) hold the
 * offset, x and width are 0.
 */
public final class Shadow extends Shape {
    private final int color;

    public Shadow(int color, int offset) {
        super(0, offset, 0, offset);
        this.color = color;
    }

    public final void paint(int x, int y, int width, int height, Graphics g) {
        g.setColor(this.color);
        g.fillRect(x + width - this.y, y + this.height, this.y, height - this.height);
        g.fillRect(x + this.y, y + height - this.height, width - this.y, this.height);
    }
}
