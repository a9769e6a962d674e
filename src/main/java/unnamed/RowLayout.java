package unnamed;

/**
 * A value that a style holds: its items stand in a row.
 */
public final class RowLayout {
}
