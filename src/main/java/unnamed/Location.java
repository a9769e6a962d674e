package unnamed;

/**
 * A verse: its chapter and its 0-based number there. Within a chapter, next and previous keep the
 * same ChapterRef, so a chapter can be compared by reference.
 */
public final class Location {
    public final ChapterRef chapter;
    public final int verse;

    Location(ChapterRef chapter, int verse) {
        this.chapter = chapter;
        this.verse = verse;
    }

    /**
     * Crosses into the next chapter and book; at the end of the text this location is returned.
     */
    public final Location next() {
        try {
            return this.chapter.getVerse(this.verse + 1);
        }
        catch (BibleIndexException bibleIndexException) {
            ChapterRef next = this.chapter.nextChapter();
            return next == this.chapter ? this : next.firstVerse();
        }
    }

    public final Location previous() {
        try {
            return this.chapter.getVerse(this.verse - 1);
        }
        catch (BibleIndexException bibleIndexException) {
            ChapterRef previous = this.chapter.previousChapter();
            return previous == this.chapter ? this : previous.lastVerse();
        }
    }

    /**
     * "Book C:V", both numbers from 1.
     */
    public final String toString() {
        return this.chapter.toString() + ":" + (this.verse + 1);
    }
}
