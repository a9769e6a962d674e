/*
 * Stands for one entry of a BibleVersion, chosen by index, and hands out ChapterRef positions
 * within it, including the Location for a text reference. How many positions exist is read lazily
 * from the resource /<version id>/<index>/chapters and held in chapterCount, which chapterAt and
 * lastChapter share. next and previous ask the version for the neighbouring index and stay on this
 * object at either end.
 */
package unnamed;

import java.io.IOException;

public final class Chapter {
    public int index;
    public BibleVersion version;
    /**
     * 0 means not loaded yet, and a failed read also leaves 0, so loading is tried again on the
     * next call.
     */
    private int chapterCount;

    Chapter(BibleVersion version, int index) {
        this.chapterCount = 0;
        this.index = index;
        this.version = version;
    }

    /**
     * The number before the first space is 1-based. "3" gives position 2's firstVerse(), and "3 16"
     * passes "16" to getVerseByNumber. A bad number raises BibleStringException.
     */
    public final Location verseAt(String reference) throws BibleIndexException, BibleStringException {
        int spaceIndex = reference.indexOf(' ');
        try {
            if (spaceIndex == -1) {
                return this.chapterAt(Integer.parseInt(reference) - 1).firstVerse();
            }
            return this.chapterAt(Integer.parseInt(reference.substring(0, spaceIndex)) - 1).getVerseByNumber(reference.substring(spaceIndex + 1));
        }
        catch (NumberFormatException numberFormatException) {
            // The catch covers the whole try, so a NumberFormatException raised inside
            // getVerseByNumber also becomes BibleStringException.
            throw new BibleStringException(this, reference);
        }
    }

    private int loadChapterCount() {
        if (this.chapterCount == 0) {
            try {
                String content = VersionIndex.readResource("/" + this.version.id + "/" + this.index + "/chapters", this);
                int lineEnd = content.indexOf('\n');
                // The count is the text before the first '\n'; for content "5\n..." the count
                // becomes 5.
                this.chapterCount = Integer.parseInt(content.substring(0, lineEnd));
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
                this.chapterCount = 0;
            }
        }
        return this.chapterCount;
    }

    public final ChapterRef chapterAt(int position) throws BibleIndexException {
        int count = this.loadChapterCount();
        // With a count of 0 after a failed read, every position is rejected.
        if (position >= count || position < 0) {
            throw new BibleIndexException();
        }
        return new ChapterRef(this, position);
    }

    public final ChapterRef firstChapter() {
        return new ChapterRef(this, 0);
    }

    public final ChapterRef lastChapter() {
        // Unlike chapterAt this does no bound check; with a count of 5 it returns position 4.
        return new ChapterRef(this, this.loadChapterCount() - 1);
    }

    public final String toString() {
        return this.version.getNames()[this.index];
    }

    public final Chapter next() {
        try {
            return this.version.getChapter(this.index + 1);
        }
        catch (BibleIndexException bibleIndexException) {
            return this;
        }
    }

    public final Chapter previous() {
        try {
            return this.version.getChapter(this.index - 1);
        }
        catch (BibleIndexException bibleIndexException) {
            return this;
        }
    }
}
