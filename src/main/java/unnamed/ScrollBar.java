package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

/**
 * The container of a screen's items, laid out in a column and seen through a view of setLength's
 * height from scrollOffset. UP and DOWN move the focus to the next focusable item that way, or,
 * where none is left, scroll by a third of the view. The view keeps the focused item in it; a key
 * sets where it goes and tick moves it there.
 */
public final class ScrollBar extends Item {
    public boolean autoSize;
    public boolean circular;
    public Item fallbackItem;
    public int currentIndex = -1;
    public int marginTop;
    public int marginBottom;
    public int marginLeft;
    public int marginRight;
    public int scrollOffset;
    private int targetOffset;
    private int length;
    private boolean laidOut;
    private final Vector items = new Vector();

    /**
     * The items always stand in a column, whatever the flag.
     */
    public ScrollBar(boolean vertical) {
    }

    public final void addItem(Item item) {
        item.parent = this;
        this.items.addElement(item);
        if (this.currentIndex < 0 && item.focusMode != 0) {
            this.focus(this.items.size() - 1);
        }
        this.laidOut = false;
    }

    final void removeAllItems() {
        this.items.removeAllElements();
        this.currentIndex = -1;
        this.scrollOffset = this.targetOffset = 0;
        this.laidOut = false;
    }

    public final int itemCount() {
        return this.items.size();
    }

    public final Item[] getItems() {
        Item[] array = new Item[this.items.size()];
        this.items.copyInto(array);
        return array;
    }

    private Item item(int index) {
        return (Item) this.items.elementAt(index);
    }

    /**
     * The screen's style becomes the bar's own; relayout asks for a new layout.
     */
    public final void applyStyle(Controller style, boolean relayout) {
        this.style = style;
        if (relayout) {
            this.laidOut = false;
        }
    }

    public final boolean isLaidOut() {
        return this.laidOut;
    }

    public final int layoutHeight(int firstLineWidth, int width, int height) {
        int top = this.marginTop;
        int widest = 0;
        for (int i = 0; i < this.items.size(); i++) {
            Item item = this.item(i);
            item.y = top;
            top += item.layoutHeight(width, width, height);
            widest = Math.max(widest, item.width);
        }
        for (int i = 0; i < this.items.size(); i++) {
            Item item = this.item(i);
            item.x = this.marginLeft + (item.centered ? (widest - item.width) / 2 : item.rightAligned ? widest - item.width : 0);
        }
        this.width = widest;
        this.height = top + this.marginBottom;
        this.laidOut = true;
        return this.height;
    }

    /**
     * Sets the height of the view, which then shows the focused item.
     */
    public final void setLength(int length) {
        this.length = length;
        this.reveal(this.currentIndex);
        this.scrollOffset = this.targetOffset;
    }

    final void focus(int index) {
        if (this.currentIndex >= 0) {
            this.item(this.currentIndex).focused = false;
        }
        this.currentIndex = index;
        this.item(index).focused = true;
        this.reveal(index);
    }

    /**
     * Moves the view to the item at index at once.
     */
    public final void scrollTo(int index) {
        this.reveal(index);
        this.scrollOffset = this.targetOffset;
    }

    /**
     * Sets the target so that the item at index (none if negative) is in view, within the content.
     */
    private void reveal(int index) {
        if (index >= 0) {
            Item item = this.item(index);
            if (item.y + item.height > this.targetOffset + this.length) {
                this.targetOffset = item.y + item.height - this.length;
            }
            if (item.y < this.targetOffset) {
                this.targetOffset = item.y;
            }
        }
        this.targetOffset = Math.max(0, Math.min(this.targetOffset, this.height - this.length));
    }

    /**
     * @return whether the key changed the focus or the view
     */
    public final boolean keyPressed(int keyCode, int gameAction) {
        int step = gameAction == Canvas.DOWN ? 1 : gameAction == Canvas.UP ? -1 : 0;
        int count = this.items.size();
        for (int k = 1; step != 0 && k <= count; k++) {
            int index = this.currentIndex + step * k;
            if (this.circular) {
                index = (index + 2 * count) % count;
            }
            if (index < 0 || index >= count) {
                break;
            }
            if (this.item(index).focusMode != 0) {
                this.focus(index);
                return true;
            }
        }
        int old = this.targetOffset;
        this.targetOffset += step * this.length / 3;
        this.reveal(-1);
        return this.targetOffset != old;
    }

    /**
     * A held key does what its press does, through the screen's own key handling.
     */
    public final boolean keyRepeated(int keyCode, int gameAction) {
        return this.screen.handleKey(keyCode, gameAction);
    }

    public final boolean keyReleased(int keyCode, int gameAction) {
        return false;
    }

    /**
     * Moves the view half the way to its target, at least one pixel, and reports the view.
     */
    public final void tick(long systemMS, RepaintRegion region) {
        int distance = this.targetOffset - this.scrollOffset;
        if (distance != 0) {
            this.scrollOffset += distance / 2 != 0 ? distance / 2 : distance;
            region.add(this.x, this.y, this.width, this.length);
        }
    }

    public final void draw(int x, int y, int left, int right, Graphics g) {
        int clipTop = g.getClipY();
        int clipBottom = clipTop + g.getClipHeight();
        for (int i = 0; i < this.items.size(); i++) {
            Item item = this.item(i);
            int itemY = y + item.y - this.scrollOffset;
            if (itemY < clipBottom && itemY + item.height > clipTop) {
                item.draw(x + item.x, itemY, x + item.x, x + item.x + item.width, g);
            }
        }
    }

    public final boolean handleCommand(Command command) {
        return this.currentIndex >= 0 && this.item(this.currentIndex).handleCommand(command);
    }
}
