/*
 * The callbacks that a shown screen receives from the canvas: painting, key and size events, the
 * periodic tick, and notices of showing and hiding.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * What DisplayManager calls on the screen it shows.
 */
public interface Drawable {
    public void paint(Graphics g);
    public void keyPressed(int keyCode);
    public void keyReleased(int keyCode);
    public void keyRepeated(int keyCode);
    public void sizeChanged(int width, int height);
    /**
     * Leaving the region empty asks for no repaint.
     */
    public void tick(long systemMS, RepaintRegion region);
    public void onShow();
    public void onHide();
}
