package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The scroll indicator at the right edge of a screen: a track in its style's painter and a thumb
 * in colour 120, as wide as dimension 119, that shows which part of the content is in view.
 */
public final class OverlayItem extends Item {
    public int maxHeight;
    private int thumbY;
    private int thumbHeight;

    public OverlayItem(Controller style) {
        this.style = style;
    }

    public final int layoutHeight(int firstLineWidth, int width, int height) {
        this.width = this.style().dimension(119, width);
        this.height = Math.min(height, this.maxHeight);
        return this.height;
    }

    /**
     * Places the thumb for a view of viewHeight at scrollOffset in contentHeight, and returns the
     * width.
     */
    public final int computeBarWidth(int width, int viewHeight, int contentHeight, int scrollOffset) {
        this.layoutHeight(width, width, viewHeight);
        this.thumbHeight = this.height * viewHeight / contentHeight;
        this.thumbY = this.height * scrollOffset / contentHeight;
        return this.width;
    }

    public final void draw(int x, int y, int left, int right, Graphics g) {
        if (!this.visible) {
            return;
        }
        Controller style = this.style();
        if (style.painter != null) {
            style.painter.paint(x, y, right - left, this.height, g);
        }
        g.setColor(style.color(120, 0));
        g.fillRect(x, y + this.thumbY, right - left, this.thumbHeight);
    }
}
