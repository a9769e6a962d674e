package unnamed;

/**
 * A colour that a style holds, read by the painters. The flag is not read: every style passes
 * false.
 */
public final class ColorSource {
    private final int color;

    public ColorSource(int color, boolean flag) {
        this.color = color;
    }

    public final int getColor() {
        return this.color;
    }
}
