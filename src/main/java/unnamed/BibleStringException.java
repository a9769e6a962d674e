/*
 * Checked exception for an invalid Bible string, holding the offending text and the Chapter or
 * ChapterRef involved.
 */
package unnamed;

public final class BibleStringException extends Exception {
	
	
	public String reference;
	
	public Chapter book;
	
	public ChapterRef chapter;

	public BibleStringException() {
		super("Invalid Bible String");
	}
	public BibleStringException(Chapter book, String reference) {
		// The fixed message is set first; the chapter field stays null.
		this();
		this.book = book;
		this.reference = reference;
	}
	
	public BibleStringException(ChapterRef chapter, String reference) {
		this();
		this.chapter = chapter;
		this.reference = reference;
	}
}
