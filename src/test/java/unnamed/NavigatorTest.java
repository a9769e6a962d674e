/*
 * Drives the whole program end to end on the headless phone, checking the location, titles and
 * list entries that keys and commands produce. Every test shares the one navigator that Phone
 * starts, so each test first calls open, which returns to a known version and place before going
 * to a reference. References are chapter then verse within the current book, and the bundled text
 * has Genesis and Psalms with two chapters each.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class NavigatorTest {
    private Navigator navigator;

    @Before
    public void startPhone() throws Exception {
        // Only the first call starts the program; later tests get the same navigator with its
        // records.
        this.navigator = Phone.start();
    }

    /** What the display shows once it is the one wanted, or of its type; setCurrent takes effect later. */
    private Object shown(Object wanted) throws InterruptedException {
        Display display = Display.getDisplay(this.navigator);
        // Polls for up to ten seconds (200 times 50 ms) and then returns whatever is current, so a
        // failed wait shows up in the caller's assertion.
        for (int i = 0; i < 200 && wanted != display.getCurrent() && !(wanted instanceof Class && ((Class) wanted).isInstance(display.getCurrent())); i++) {
            Thread.sleep(50);
        }
        return display.getCurrent();
    }

    /** Back to the chooser, the first version, OK, back to Genesis 1, then Go to the reference there. */
    private void open(String reference) throws Exception {
        // Showing the reader first makes the back command lead to the chooser, wherever the
        // previous test left off.
        Phone.show(this.navigator.reader);
        Phone.command(Navigator.backCommand);
        // There are only two versions, so one LEFT from either of them lands on the first.
        Phone.press(Canvas.LEFT);
        Phone.command(Styles.okCommand);
        // Chapter steps stop at Genesis 1, and no chapter is more than three steps from it, so
        // four presses always reach it.
        for (int i = 0; i < 4; i++) {
            Phone.press(Canvas.LEFT);
        }
        this.goTo(reference);
    }

    private void goTo(String reference) throws Exception {
        Phone.command(Navigator.goToCommand);
        assertSame(this.navigator.goToBox, this.shown(this.navigator.goToBox));
        this.navigator.goToBox.setString(reference);
        // The box is not the display manager, so its OK goes to the navigator's own listener.
        Phone.command(Styles.okCommand, this.navigator.goToBox);
    }

    private String at() {
        return this.navigator.location.toString();
    }

    private static String entry(Screen screen, int index) {
        // Entry n - 1 holds verse n; the cast assumes the screen holds text items.
        return ((StringItem) screen.scrollBar.getItems()[index]).getText();
    }

    @Test
    public void chooserStepsThroughTheVersionsAndOpensTheReader() throws Exception {
        this.open("1 1");
        Phone.command(Navigator.backCommand);
        assertTrue(this.navigator.versionScreen.visible);
        assertEquals("King James Version", this.navigator.versionScreen.getTitle());
        // LEFT on the first version and RIGHT on the last leave the choice unchanged.
        Phone.press(Canvas.LEFT);
        assertEquals("King James Version", this.navigator.versionScreen.getTitle());
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        assertEquals("Sample (made up)", this.navigator.versionScreen.getTitle());
        Phone.press(Canvas.LEFT);
        Phone.command(Styles.okCommand);
        assertTrue(this.navigator.reader.visible);
        assertEquals("King James Version", this.navigator.location.chapter.book.version.name);
    }

    @Test
    public void readerShowsTheChapterWithTheVerseFocusedInView() throws Exception {
        this.open("1 20");
        ReaderScreen reader = this.navigator.reader;
        assertEquals("Genesis 1", reader.getTitle());
        // One item per verse; Genesis 1 has 31.
        assertEquals(31, reader.scrollBar.itemCount());
        assertEquals("1. In the beginning God created the heaven and the earth.", entry(reader, 0));
        assertEquals(19, reader.getSelectedIndex());
        Item verse = reader.scrollBar.getItems()[19];
        int offset = reader.scrollBar.scrollOffset;
        // The focused verse lies wholly inside the view, which is itemHeight tall and starts at
        // scrollOffset.
        assertTrue(verse.y >= offset && verse.y + verse.height <= offset + reader.itemHeight);
    }

    @Test
    public void keysStepByVerseAndChapterAcrossBooksAndStopAtTheEnds() throws Exception {
        this.open("2 25");
        // Genesis 2:25 ends the book, so DOWN crosses into Psalms, and UP crosses back.
        Phone.press(Canvas.DOWN);
        assertEquals("Psalms 1:1", this.at());
        assertEquals("Psalms 1", this.navigator.reader.getTitle());
        Phone.press(Canvas.UP);
        assertEquals("Genesis 2:25", this.at());
        // A chapter step lands on verse 1, and UP on the very first verse stays put.
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.LEFT);
        Phone.press(Canvas.UP);
        assertEquals("Genesis 1:1", this.at());
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        assertEquals("Psalms 1:1", this.at());
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        assertEquals("Psalms 2:1", this.at());
        this.goTo("2 12");
        // DOWN on the very last verse stays put.
        Phone.press(Canvas.DOWN);
        assertEquals("Psalms 2:12", this.at());
    }

    @Test
    public void aHeldKeyStepsAsItsPressDoesAcrossChapters() throws Exception {
        this.open("1 30");
        // The press reaches 1:31, the first repeat 2:1 and the second 2:2, one step each.
        Phone.hold(Canvas.DOWN, 2);
        assertEquals("Genesis 2:2", this.at());
        // location.verse counts from 0, as the list index does.
        assertEquals(this.navigator.location.verse, this.navigator.reader.getSelectedIndex());
    }

    @Test
    public void anotherVersionKeepsTheBookChapterAndVerse() throws Exception {
        this.open("2 25");
        Phone.press(Canvas.RIGHT);
        Phone.press(Canvas.RIGHT);
        // Two chapter steps from Genesis 2 reach Psalms 2:1, and the two DOWNs reach 2:3.
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        Phone.command(Navigator.backCommand);
        Phone.press(Canvas.RIGHT);
        Phone.command(Styles.okCommand);
        assertEquals("Psalms 2:3", this.at());
        // The entry text now comes from the sample version, at the same verse.
        assertEquals("3. Made-up sample verse 3 of Psalms 2.", entry(this.navigator.reader, 2));

        this.open("1 20");
        Phone.command(Navigator.backCommand);
        Phone.press(Canvas.RIGHT);
        Phone.command(Styles.okCommand);
        assertEquals("Sample (made up)", this.navigator.location.chapter.book.version.name);
        // Here the switch to the sample version lands on Genesis 1:1, not 1:20.
        assertEquals("Genesis 1:1", this.at());
    }

    @Test
    public void goToOpensAReferenceOrShowsWhyNot() throws Exception {
        this.open("2 3");
        assertEquals("Genesis 2:3", this.at());
        // Waits until the reader's canvas is back after the Go to box.
        assertSame(Styles.displayManager, this.shown(Styles.displayManager));
        this.goTo("x");
        // Text that is not a number gives this alert.
        assertEquals("Invalid Bible String", ((Alert) this.shown(Alert.class)).getString());
        this.goTo("9 1");
        // There is no chapter 9, so this alert shows; neither failure moves the location.
        assertEquals("Bible index out of bounds", ((Alert) this.shown(Alert.class)).getString());
        assertEquals("Genesis 2:3", this.at());
    }

    @Test
    public void searchListsTenResultsAPageInEachScopeAndOpensOne() throws Exception {
        this.open("1 1");
        SearchResults results = this.navigator.results;
        Phone.command(Navigator.searchCommand);
        assertSame(this.navigator.searchBox, this.shown(this.navigator.searchBox));
        this.navigator.searchBox.setString("GOD");
        Phone.command(Navigator.versionScope, this.navigator.searchBox);
        assertTrue(results.visible);
        assertEquals(10, results.scrollBar.itemCount());
        // The match ignores case, and each entry is the reference, " - ", then the verse text cut
        // short with "...".
        assertEquals("Genesis 1:1 - 1. In the beginning God created the heaven and t...", entry(results, 0));
        Phone.command(SearchResults.nextCommand);
        // Pages hold ten results, so the second page starts at the eleventh match.
        assertTrue(entry(results, 0).startsWith("Genesis 1:11 - "));
        Phone.command(SearchResults.previousCommand);
        assertTrue(entry(results, 0).startsWith("Genesis 1:1 - "));
        // DOWN then FIRE opens the second result on the page.
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.FIRE);
        assertEquals("Genesis 1:2", this.at());
        assertTrue(this.navigator.reader.visible);

        this.navigator.searchBox.setString("light");
        Phone.command(Navigator.chapterScope, this.navigator.searchBox);
        // The chapter scope keeps results within Genesis 1.
        assertEquals(8, results.scrollBar.itemCount());
        assertTrue(entry(results, 7).startsWith("Genesis 1:18 - "));
        Phone.command(SearchResults.backCommand);
        assertTrue(this.navigator.reader.visible);

        // Psalms 2:4 has "heavens" too, out of the book's scope.
        this.navigator.searchBox.setString("heaven");
        Phone.command(Navigator.bookScope, this.navigator.searchBox);
        assertEquals(9, results.scrollBar.itemCount());
        assertTrue(entry(results, 8).startsWith("Genesis 2:4 - "));
    }

    @Test
    public void favouritesAreKeptInTheRecordStoreAndOpen() throws Exception {
        this.open("1 3");
        Phone.command(ReaderScreen.ADD_FAVOURITE);
        this.open("2 1");
        Phone.command(ReaderScreen.ADD_FAVOURITE);
        Screen favourites = this.navigator.favouritesScreen;
        assertTrue(favourites.visible);
        int count = favourites.scrollBar.itemCount();
        RecordStore store = RecordStore.openRecordStore("favourites", false);
        // The store lives as long as the run and may hold favourites from earlier tests, so the
        // count is compared instead of fixed.
        assertEquals(store.getNumRecords(), count);
        store.closeRecordStore();
        assertEquals("Genesis 1:3", entry(favourites, count - 2));
        assertEquals("Genesis 2:1", entry(favourites, count - 1));
        // UP moves from the newest entry to the one before it.
        Phone.press(Canvas.UP);
        Phone.press(Canvas.FIRE);
        assertEquals("Genesis 1:3", this.at());
        Phone.command(ReaderScreen.ADD_FAVOURITE);
        Phone.command(Navigator.backCommand);
        assertTrue(this.navigator.reader.visible);
    }
}
