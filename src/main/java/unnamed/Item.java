package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * A part of a screen, laid out to a width and drawn where its container puts it. An item given no
 * style is styled by Styles.resolveStyle.
 */
public abstract class Item {
    public ItemScreen screen;
    public Item parent;
    public String name;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean visible = true;
    public boolean dirty;
    public boolean centered;
    public boolean rightAligned;
    /**
     * 0 means not focusable.
     */
    public int focusMode;
    boolean focused;
    Controller style;

    final Controller style() {
        if (this.style == null) {
            this.style = Styles.resolveStyle(this);
        }
        return this.style;
    }

    /**
     * Lays the item out to the width and returns its height.
     */
    public abstract int layoutHeight(int firstLineWidth, int width, int height);

    public int measureWidth(int firstLineWidth, int width, int height) {
        this.layoutHeight(firstLineWidth, width, height);
        return this.width;
    }

    /**
     * Draws the item at x, y; left and right bound it.
     */
    public abstract void draw(int x, int y, int left, int right, Graphics g);

    public void show() {
        this.visible = true;
    }

    public void hide() {
        this.visible = false;
    }

    public void tick(long systemMS, RepaintRegion region) {
    }

    /**
     * @return whether the item consumed the command
     */
    public boolean handleCommand(Command command) {
        return false;
    }

    public String defaultName() {
        return "item";
    }
}
