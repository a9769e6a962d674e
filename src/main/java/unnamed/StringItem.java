/*
 * Holds a string and, at each layoutHeight call, breaks it at spaces into lines that fit the width
 * left after padding and border, storing those lines along with the item's size and alignment.
 * draw then paints the background, the border and the stored lines, so it shows whatever the last
 * layout produced. setText only marks the item dirty, and the text on screen changes at the next
 * layout. Both methods take their four insets from frame.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text wrapped at spaces to the width, in its style's font and colour, inside the padding and
 * border, over the style's background. While focused it is drawn in the focused style (key 1).
 * The label is not drawn: every caller passes none.
 */
public class StringItem extends Item {
    /**
     * Must not be null, since layoutHeight reads its length.
     */
    private String text;
    /**
     * Empty until the first layout, so a draw before it paints no text.
     */
    private String[] lines = new String[0];

    public StringItem(String label, String text, Controller style) {
        this.text = text;
        this.style = style;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
        // The lines keep the old text until layoutHeight runs again.
        this.dirty = true;
    }

    public int layoutHeight(int firstLineWidth, int width, int height) {
        Controller style = this.style();
        Font font = style.font();
        int[] frame = frame(style, width, height);
        int inner = width - frame[0] - frame[1];
        int widest = 0;
        Vector wrapped = new Vector();
        // Each pass builds one line from start: the inner loop moves end from word end to word end
        // while the span still fits, and the next line starts at end + 1, past the space it broke
        // at. For "aa bb cc" with room for "aa bb" but not "aa bb cc", the lines are "aa bb" (end
        // 5) and then "cc" (start 6). Empty text makes no lines, so the height is just the top and
        // bottom frame.
        for (int start = 0, end; start < this.text.length(); start = end + 1) {
            end = start;
            do {
                int next = this.text.indexOf(' ', end + 1);
                if (next < 0) {
                    next = this.text.length();
                }
                // A line takes at least one word, even one wider than the width.
                if (end > start && font.substringWidth(this.text, start, next - start) > inner) {
                    break;
                }
                end = next;
            } while (end < this.text.length());
            String line = this.text.substring(start, end);
            wrapped.addElement(line);
            widest = Math.max(widest, font.stringWidth(line));
        }
        this.lines = new String[wrapped.size()];
        wrapped.copyInto(this.lines);
        // Both low flag bits mean centred, and bit 2 alone means right-aligned; ScrollBar's layout
        // reads these two fields to place the item in its column.
        this.centered = (style.flags & 3) == 3;
        this.rightAligned = !this.centered && (style.flags & 2) == 2;
        // Never wider than the given width, even when a single word overruns inner.
        this.width = Math.min(width, widest + frame[0] + frame[1]);
        this.height = this.lines.length * font.getHeight() + frame[2] + frame[3];
        return this.height;
    }

    public void draw(int x, int y, int left, int right, Graphics g) {
        if (!this.visible) {
            return;
        }
        Controller style = this.style();
        // The lines were wrapped with the unfocused style; the focused one is used only for
        // painting.
        if (this.focused && style.get(1) != null) {
            style = (Controller) style.get(1);
        }
        // The background and border span left to right, which can be wider than the item's own
        // width.
        int width = right - left;
        if (style.painter != null) {
            style.painter.paint(x, y, width, this.height, g);
        }
        if (style.border != null) {
            style.border.paint(x, y, width, this.height, g);
        }
        int[] frame = frame(style, width, this.height);
        Font font = style.font();
        g.setFont(font);
        g.setColor(style.color(-17, 0));
        for (int i = 0; i < this.lines.length; i++) {
            // Every line starts at the left inset, one font height below the previous one;
            // centring moves the whole item, not the text.
            g.drawString(this.lines[i], x + frame[0], y + frame[2] + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Padding plus border thickness: left, right, top, bottom.
     */
    private static int[] frame(Controller style, int width, int height) {
        // The border's x, y, width and height are read as its left, right, top and bottom
        // thickness.
        Shape border = style.border;
        return new int[] {
            style.leftInset(width) + (border == null ? 0 : border.x),
            style.rightInset(width) + (border == null ? 0 : border.y),
            style.topInset(height) + (border == null ? 0 : border.width),
            style.bottomInset(height) + (border == null ? 0 : border.height)};
    }
}
