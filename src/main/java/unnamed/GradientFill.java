package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A background that runs from colorA to colorB between start and end percent of the painted height
 * (of the width when not vertical): colorA before, colorB after. The third number is not read:
 * every style passes 0.
 */
public final class GradientFill extends VisualItem {
    private final int colorA;
    private final int colorB;
    private final int start;
    private final int end;
    private final boolean vertical;

    public GradientFill(int colorA, int colorB, int unused, int start, int end, boolean vertical) {
        this.colorA = colorA;
        this.colorB = colorB;
        this.start = start;
        this.end = end;
        this.vertical = vertical;
    }

    public final void paint(int x, int y, int width, int height, Graphics g) {
        int size = this.vertical ? height : width;
        int from = size * this.start / 100;
        int to = size * this.end / 100;
        int[] colors = ColorGradient.interpolateColors(this.colorA, this.colorB, to - from);
        for (int i = 0; i < size; i++) {
            g.setColor(i < from ? this.colorA : i >= to ? this.colorB : colors[i - from]);
            if (this.vertical) {
                g.drawLine(x, y + i, x + width - 1, y + i);
            } else {
                g.drawLine(x + i, y, x + i, y + height - 1);
            }
        }
    }
}
