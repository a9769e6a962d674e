package unnamed;

/**
 * A length that a style holds: pixels, or a percentage of the size it is measured against.
 */
public final class Dimension {
    private final int value;
    private final boolean percent;

    public Dimension(int value, boolean percent) {
        this.value = value;
        this.percent = percent;
    }

    final int resolve(int size) {
        return this.percent ? this.value * size / 100 : this.value;
    }
}
