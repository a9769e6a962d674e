package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A style: its name (title), layout flags, background painter, border, and values under numeric
 * keys; keys and values pair by position. Values read here: -6 padding (Dimension), -16 font face,
 * -14 font style, -15 font size (as lcdui's Font numbers them), colours (ColorSource) and the
 * focused style under key 1.
 */
public final class Controller {
    /**
     * Base styles that others hold under keys 381 and 209; they have no values of their own.
     */
    public static final Controller BASE = new Controller("base", 0, null, null, new short[0], new Object[0]);
    public static final Controller BROWSER_BASE = new Controller("browserbase", 0, null, null, new short[0], new Object[0]);

    public final String title;
    public final int flags;
    public final VisualItem painter;
    public final Shape border;
    private final short[] keys;
    private final Object[] values;

    public Controller(String name, int flags, VisualItem painter, Shape border, short[] keys, Object[] values) {
        this.title = name;
        this.flags = flags;
        this.painter = painter;
        this.border = border;
        this.keys = keys;
        this.values = values;
    }

    /**
     * The value under key, or null.
     */
    final Object get(int key) {
        for (int i = 0; i < this.keys.length; i++) {
            if (this.keys[i] == key) {
                return this.values[i];
            }
        }
        return null;
    }

    public final Integer getProperty(int key) {
        return (Integer) this.get(key);
    }

    final int dimension(int key, int size) {
        Dimension dimension = (Dimension) this.get(key);
        return dimension == null ? 0 : dimension.resolve(size);
    }

    final int color(int key, int fallback) {
        ColorSource source = (ColorSource) this.get(key);
        return source == null ? fallback : source.getColor();
    }

    final Font font() {
        return Font.getFont(this.number(-16), this.number(-14), this.number(-15));
    }

    private int number(int key) {
        Integer value = this.getProperty(key);
        return value == null ? 0 : value.intValue();
    }

    /**
     * Insets and gaps are the padding, the same on every side.
     */
    public final int leftInset(int width) {
        return this.dimension(-6, width);
    }

    public final int rightInset(int width) {
        return this.dimension(-6, width);
    }

    public final int topInset(int height) {
        return this.dimension(-6, height);
    }

    public final int bottomInset(int height) {
        return this.dimension(-6, height);
    }

    public final int leftGap(int width) {
        return this.dimension(-6, width);
    }

    public final int rightGap(int width) {
        return this.dimension(-6, width);
    }
}
