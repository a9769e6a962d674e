/*
 * Collects the bounding box of the areas that a screen reports during a tick, so that
 * DisplayManager repaints one rectangle instead of each area.
 */
package unnamed;

/**
 * The smallest rectangle that holds every area added; empty while width is 0.
 */
public final class RepaintRegion {
    public int x, y, width, height;

    public final void add(int x, int y, int width, int height) {
        // Empty areas neither start nor stretch the region.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (this.width == 0) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return;
        }
        // Union by edges: 0,0 10x10 plus 20,5 5x10 gives right 25 and bottom 15, so the region
        // becomes 0,0 25x15.
        int right = Math.max(this.x + this.width, x + width);
        int bottom = Math.max(this.y + this.height, y + height);
        this.x = Math.min(this.x, x);
        this.y = Math.min(this.y, y);
        this.width = right - this.x;
        this.height = bottom - this.y;
    }
}
