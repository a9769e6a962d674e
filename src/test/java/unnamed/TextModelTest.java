/*
 * Checks the text model directly, without the phone. A VersionIndex gives versions by number, each
 * version gives books, and each book parses "chapter verse" text counting from 1 into a Location
 * whose chapter and verse indices count from 0. Locations step by verse and ChapterRefs step by
 * chapter, both across book ends; at the very first or last they return themselves. Bad text and
 * out-of-range numbers raise separate exceptions, which carry what was parsed so far.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TextModelTest {
    private final VersionIndex index = new VersionIndex();

    /**
     * getChapter takes a book index and gives an object for the whole book, whose text is the
     * book's name.
     */
    private Chapter book(int version, int book) throws BibleIndexException {
        return this.index.getVersion(version).getChapter(book);
    }

    @Test
    public void readsVersionsAndBookNames() throws Exception {
        assertArrayEquals(new String[] {"King James Version", "Sample (made up)"}, this.index.getVersions());
        // Book names come from index 1, the sample version.
        assertArrayEquals(new String[] {"Genesis", "Psalms"}, this.index.getVersion(1).getNames());
        assertEquals("Psalms", this.book(0, 1).toString());
        try {
            // Only versions 0 and 1 exist, so 2 is out of range.
            this.index.getVersion(2);
            fail();
        } catch (BibleIndexException expected) {
        }
    }

    @Test
    public void verseAtReadsChapterAndVerse() throws Exception {
        Chapter genesis = this.book(0, 0);
        Location verse = genesis.verseAt("2 3");
        // "2 3" gives chapter index 1 and verse index 2.
        assertEquals(1, verse.chapter.chapterIndex);
        assertEquals(2, verse.verse);
        assertEquals("Genesis 2:3", verse.toString());
        // With no verse given, the location is verse 1.
        assertEquals("Genesis 2:1", genesis.verseAt("2").toString());
    }

    @Test
    public void verseAtRejectsBadText() throws Exception {
        Chapter genesis = this.book(0, 0);
        try {
            genesis.verseAt("x");
            fail();
        } catch (BibleStringException e) {
            // A bad chapter part reports the book and the whole text.
            assertSame(genesis, e.book);
            assertEquals("x", e.reference);
        }
        try {
            genesis.verseAt("2 y");
            fail();
        } catch (BibleStringException e) {
            // A bad verse part reports the chapter already found and only the verse part.
            assertEquals("Genesis 2", e.chapter.toString());
            assertEquals("y", e.reference);
        }
        // Genesis has two chapters, chapters count from 1, and Genesis 2 has 25 verses, so each of
        // these is out of range.
        String[] outOfRange = {"9 1", "0", "2 26"};
        for (int i = 0; i < outOfRange.length; i++) {
            try {
                genesis.verseAt(outOfRange[i]);
                fail(outOfRange[i]);
            } catch (BibleIndexException expected) {
            }
        }
    }

    @Test
    public void loadVersesNumbersEachVerse() throws Exception {
        String[] verses = this.book(0, 0).firstChapter().loadVerses();
        assertEquals(31, verses.length);
        assertEquals("1. In the beginning God created the heaven and the earth.", verses[0]);
        // Each verse starts with its number and ". ".
        assertEquals("31. ", verses[30].substring(0, 4));
    }

    @Test
    public void versesStepAcrossChaptersAndBooksAndStopAtTheEnds() throws Exception {
        Location first = this.book(0, 0).firstChapter().firstVerse();
        // The first verse steps back to the very same object.
        assertSame(first, first.previous());
        Location second = first.next();
        assertSame(first.chapter, second.chapter);
        assertEquals("Genesis 1:2", second.toString());

        Location endOfGenesis1 = this.book(0, 0).firstChapter().lastVerse();
        assertEquals("Genesis 2:1", endOfGenesis1.next().toString());
        // Stepping forward and then back returns across the chapter boundary to its last verse.
        assertEquals("Genesis 1:31", endOfGenesis1.next().previous().toString());

        Location endOfGenesis = this.book(0, 0).lastChapter().lastVerse();
        assertEquals("Psalms 1:1", endOfGenesis.next().toString());
        assertEquals("Genesis 2:25", endOfGenesis.next().previous().toString());

        Location last = this.book(0, 1).lastChapter().lastVerse();
        assertEquals("Psalms 2:12", last.toString());
        // The last verse of the last book steps forward to itself.
        assertSame(last, last.next());
    }

    @Test
    public void chaptersStepAcrossBooksAndStopAtTheEnds() throws Exception {
        ChapterRef psalms1 = this.book(0, 1).firstChapter();
        assertEquals("Genesis 2", psalms1.previousChapter().toString());
        assertEquals("Psalms 1", psalms1.previousChapter().nextChapter().toString());
        assertEquals("Psalms 2", psalms1.nextChapter().toString());

        ChapterRef first = this.book(0, 0).firstChapter();
        // At the first and last chapter, chapter steps also return the same object.
        assertSame(first, first.previousChapter());
        ChapterRef last = this.book(0, 1).lastChapter();
        assertSame(last, last.nextChapter());
    }
}
