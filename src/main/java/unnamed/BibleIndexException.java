/*
 * Checked exception for an out-of-range Bible index, carrying one fixed message.
 */
package unnamed;

public final class BibleIndexException extends Exception {

	public BibleIndexException() {
		super("Bible index out of bounds");
	}
}
