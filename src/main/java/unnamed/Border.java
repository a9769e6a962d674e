/*
 * Paints a rounded outline of one colour as nested rounded rectangles, one per pixel of thickness,
 * each inset one pixel further than the last. It reads and writes its colour and arcs after the
 * Shape fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * A rounded outline drawn inward from the box it is given, equally thick on every side: x, y,
 * width and height all hold the thickness.
 */
public final class Border extends Shape {
    private int color;
    private int arcWidth;
    private int arcHeight;

    public Border() {
    }

    public Border(int color, int thickness, int arcWidth, int arcHeight) {
        super(thickness, thickness, thickness, thickness);
        this.color = color;
        this.arcWidth = arcWidth;
        this.arcHeight = arcHeight;
    }

    public final void paint(int x, int y, int width, int height, Graphics g) {
        g.setColor(this.color);
        // The thickness comes from x, which the four-argument constructor sets; the no-argument
        // constructor leaves it to readFields. Thickness 3 on a 20 by 10 box draws at offsets 0, 1
        // and 2, sized 19x9, 17x7 and 15x5.
        for (int i = 0; i < this.x; i++) {
            g.drawRoundRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i, this.arcWidth, this.arcHeight);
        }
    }

    public final void readFields(DataInputStream stream) throws IOException {
        // Reads in the order writeFields writes: the Shape fields, then colour, arc width and arc
        // height.
        super.readFields(stream);
        this.color = stream.readInt();
        this.arcWidth = stream.readInt();
        this.arcHeight = stream.readInt();
    }

    public final void writeFields(DataOutputStream stream) throws IOException {
        super.writeFields(stream);
        stream.writeInt(this.color);
        stream.writeInt(this.arcWidth);
        stream.writeInt(this.arcHeight);
    }
}
