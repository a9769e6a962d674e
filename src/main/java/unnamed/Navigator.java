/*
 * The MIDlet builds the version chooser, the reader, the search results, the favourites list and
 * two text boxes once, then moves through the text in answer to their keys and commands. The
 * current Location is the shared state; every move goes through step, which updates it and the
 * reader together. The version field follows what the chooser's arrows pick until a chooser
 * command turns it into a location. Screen commands arrive in commandAction(Command, Link) and
 * text-box commands in commandAction(Command, Displayable). Both mostly end by showing a screen
 * through DisplayManager.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet. It opens the version chooser, then the reader, and takes the steps and commands of
 * every screen: go to, search and favourites (kept in the record store "favourites").
 */
public final class Navigator extends MIDlet implements Event, Action, CommandListener {
    static final Command backCommand = new Command("Back", Command.BACK, 0);
    static final Command goToCommand = new Command("Go to", Command.ITEM, 1);
    static final Command searchCommand = new Command("Search", Command.ITEM, 2);
    static final Command versionScope = new Command("Whole version", Command.ITEM, 0);
    static final Command bookScope = new Command("This book", Command.ITEM, 1);
    static final Command chapterScope = new Command("This chapter", Command.ITEM, 2);

    private final VersionIndex versions = new VersionIndex();
    private final Vector favourites = new Vector();
    private BibleVersion version;
    private DisplayManager manager;
    Location location;
    VersionScreen versionScreen;
    ReaderScreen reader;
    SearchResults results;
    Screen favouritesScreen;
    TextBox goToBox;
    TextBox searchBox;

    protected final void startApp() throws MIDletStateChangeException {
        // startApp runs again after a pause; an existing manager means everything is already
        // built, so nothing is rebuilt or reset.
        if (this.manager != null) {
            return;
        }
        try {
            // Version 0 must exist; if it does not, the MIDlet cannot start, and the failure is
            // reported as a state change exception.
            this.version = this.versions.getVersion(0);
        }
        catch (BibleIndexException bibleIndexException) {
            throw new MIDletStateChangeException(bibleIndexException.getMessage());
        }
        this.location = this.version.firstBook().firstChapter().firstVerse();
        this.manager = new DisplayManager(Display.getDisplay(this));
        Styles.displayManager = this.manager;
        Styles.navigator = this;

        this.versionScreen = new VersionScreen(Styles.mainFormStyle);
        this.versionScreen.navigator = this;
        this.versionScreen.addCommand(Styles.okCommand);
        this.versionScreen.setScreenCommandListener(this);

        this.reader = new ReaderScreen(this.location, Styles.chapterListStyle);
        this.reader.setNavigator(this);
        this.reader.addCommand(backCommand);
        this.reader.addCommand(goToCommand);
        this.reader.addCommand(searchCommand);

        this.results = new SearchResults(this.location, Styles.bookListStyle);
        this.results.handleAction(this);

        this.favouritesScreen = new Screen("Favourites", List.IMPLICIT, Styles.bookListStyle);
        this.favouritesScreen.addCommand(backCommand);
        this.favouritesScreen.setScreenCommandListener(this);

        // Both boxes share this listener, so commandAction(Command, Displayable) tells them apart
        // only by the command.
        this.goToBox = this.textBox("Go to chapter verse", new Command[] {Styles.okCommand});
        this.searchBox = this.textBox("Search", new Command[] {versionScope, bookScope, chapterScope});
        this.showVersions();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    private TextBox textBox(String title, Command[] commands) {
        TextBox box = new TextBox(title, "", 40, TextField.ANY);
        for (int i = 0; i < commands.length; i++) {
            box.addCommand(commands[i]);
        }
        // Every box gets Cancel; in the listener, any command that is neither OK nor a search
        // scope acts as cancel and returns to the reader.
        box.addCommand(Styles.cancelCommand);
        box.setCommandListener(this);
        return box;
    }

    /**
     * The chooser, titled with the version of the current location.
     */
    private void showVersions() {
        // Resets version to the location's version, so a version picked with the arrows but never
        // confirmed is dropped.
        this.version = this.location.chapter.book.version;
        this.versionScreen.setTitle(this.version.name);
        this.manager.show(this.versionScreen);
    }

    private void read(Location location) {
        // Steps first, so the reader already holds the new location when it is shown.
        this.step(location);
        this.manager.show(this.reader);
    }

    private void step(Location location) {
        // Location and the reader's location must stay equal; each move in this class goes through
        // here.
        this.location = location;
        this.reader.setLocation(location);
    }

    private Location locate(int version, int book, int chapter, int verse) throws BibleIndexException {
        // A number out of range ends in BibleIndexException, as getChapter throws for a book
        // outside 0 to the count of names - 1.
        return this.versions.getVersion(version).getChapter(book).chapterAt(chapter).getVerse(verse);
    }

    public final void gotoPrevChapter() {
        // At the first chapter, previousChapter returns the same chapter, as Location.previous
        // relies on, so this moves to that chapter's first verse.
        this.step(this.location.chapter.previousChapter().firstVerse());
    }

    public final void gotoNextChapter() {
        // At the last chapter, nextChapter returns the same chapter, so this moves to that
        // chapter's first verse.
        this.step(this.location.chapter.nextChapter().firstVerse());
    }

    public final void gotoPrevVerse() {
        this.step(this.location.previous());
    }

    public final void gotoNextVerse() {
        this.step(this.location.next());
    }

    public final void gotoPrevVersion() {
        this.stepVersion(-1);
    }

    public final void gotoNextVersion() {
        this.stepVersion(1);
    }

    /**
     * Stops at either end of /versions.
     */
    private void stepVersion(int step) {
        try {
            // Only the chooser's title follows; location keeps its own version until a command
            // from the chooser. If getVersion throws, version and title stay as they were.
            this.version = this.versions.getVersion(this.version.id + step);
            this.versionScreen.setTitle(this.version.name);
        }
        catch (BibleIndexException bibleIndexException) {
        }
    }

    public final void itemStateChanged(Item item) {
    }

    /**
     * The commands of the screens.
     */
    public final void commandAction(Command command, Link link) {
        // Tested first, so any command from the chooser opens the reader.
        if (link == this.versionScreen) {
            // The same book, chapter and verse in the chosen version, else its first verse.
            Location at = this.location;
            try {
                // Keeps the book, chapter and verse numbers and swaps in the picked version. For
                // example, book 2, chapter 4, verse 9 is kept only if the picked version has them;
                // otherwise the catch starts at that version's first verse.
                at = this.locate(this.version.id, at.chapter.book.index, at.chapter.chapterIndex, at.verse);
            }
            catch (BibleIndexException bibleIndexException) {
                at = this.version.firstBook().firstChapter().firstVerse();
            }
            this.read(at);
        } else if (command == backCommand && link == this.reader) {
            this.showVersions();
        } else if (command == backCommand || command == SearchResults.backCommand) {
            this.read(this.location);
        } else if (command == goToCommand) {
            this.manager.display.setCurrent(this.goToBox);
        } else if (command == searchCommand) {
            this.manager.display.setCurrent(this.searchBox);
        } else if (command == ReaderScreen.ADD_FAVOURITE) {
            this.addFavourite();
        } else if (command == SearchResults.nextCommand) {
            this.results.nextPage();
        } else if (command == SearchResults.previousCommand) {
            this.results.previousPage();
        } else if (command == List.SELECT_COMMAND && link == this.results) {
            this.read(this.results.getMatch());
        } else if (command == List.SELECT_COMMAND && link == this.favouritesScreen) {
            // The selected index addresses favourites directly; addFavourite fills it and the
            // screen in the same loop, so their entries line up.
            this.read((Location) this.favourites.elementAt(this.favouritesScreen.getSelectedIndex()));
        }
    }

    /**
     * The commands of the text boxes: go to, the three search scopes, cancel.
     */
    public final void commandAction(Command command, Displayable displayable) {
        // The cast rests on this listener being registered only on the boxes made by textBox.
        String text = ((TextBox) displayable).getString();
        // OK is only on the go-to box; its text is read against the book of the current location.
        if (command == Styles.okCommand) {
            // After an error the alert is shown, then the display returns to the canvas with the
            // screen it already held.
            try {
                this.read(this.location.chapter.book.verseAt(text));
            }
            catch (Exception exception) {
                // A bad text or a reference out of range leaves the reader where it was.
                this.manager.display.setCurrent(new Alert("Go to", exception.getMessage(), null, AlertType.ERROR), this.manager);
            }
            return;
        }
        // The search covers the current location's version, its book or its chapter; the results
        // screen is shown only after one of these.
        if (command == versionScope) {
            this.results.search(this.location.chapter.book.version, text);
        } else if (command == bookScope) {
            this.results.search(this.location.chapter.book, text);
        } else if (command == chapterScope) {
            this.results.search(this.location.chapter, text);
        } else {
            // Cancel returns to the reader at the unchanged location.
            this.read(this.location);
            return;
        }
        this.manager.show(this.results);
    }

    /**
     * Adds the current verse to the record store, then lists every favourite.
     */
    private void addFavourite() {
        // Both lists are rebuilt from the store, so entries from earlier calls do not repeat.
        this.favourites.removeAllElements();
        this.favouritesScreen.clearItems();
        try {
            // true creates the store the first time a favourite is added.
            RecordStore store = RecordStore.openRecordStore("favourites", true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // A record holds four ints in the order locate takes them back: version id, book
            // index, chapter index, verse.
            out.writeInt(this.location.chapter.book.version.id);
            out.writeInt(this.location.chapter.book.index);
            out.writeInt(this.location.chapter.chapterIndex);
            out.writeInt(this.location.verse);
            store.addRecord(bytes.toByteArray(), 0, bytes.size());
            // Records are never deleted, so their ids run from 1 without gaps.
            for (int id = 1; id < store.getNextRecordID(); id++) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                // An exception here, such as a record whose numbers no longer resolve, ends the
                // listing at that record; the entries read before it stay listed.
                Location favourite = this.locate(in.readInt(), in.readInt(), in.readInt(), in.readInt());
                this.favourites.addElement(favourite);
                this.favouritesScreen.addItem(favourite.toString(), null, Styles.bookListItemStyle);
            }
            store.closeRecordStore();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Focuses the last entry; ids ascend, so when every record was read, this is the favourite
        // just added. With none read, -1 is passed.
        this.favouritesScreen.setSelectedIndex(this.favourites.size() - 1, true);
        this.manager.show(this.favouritesScreen);
    }
}
