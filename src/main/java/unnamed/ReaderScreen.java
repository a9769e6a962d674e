package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

/**
 * Implicit list screen with one MenuItem per verse of a chapter, selecting and scrolling to the
 * location's verse. setLocation only stores the location while the screen is hidden, and onShow
 * applies it before the superclass show logic runs. The item list is rebuilt only when the chapter
 * changes. Arrow keys go to the navigator set by setNavigator, which also becomes the command
 * listener.
 */
public final class ReaderScreen extends Screen
{
public ReaderScreen(Location c, Controller controller)
{
	super(null, List.IMPLICIT, controller);
	addCommand(ADD_FAVOURITE);
	setLocation(c);
}

public final void setLocation(Location c)
{
	location = c;
	if (visible)
		applyLocation(location);
}

private void applyLocation(Location c)
{
	location = c;
	// This compares references, so a different ChapterRef object for the same chapter still
	// reloads all the verses.
	if (location.chapter != loc_chapter)
	{
		loc_chapter = location.chapter;
		clearItems();
		String[] verses = loc_chapter.loadVerses();
		for (int vi = 0; vi < verses.length; vi++)
			addItem(new MenuItem(verses[vi], null, 3, Styles.chapterListItemStyle));
	}
	setTitle(loc_chapter.toString());
	setSelectedIndex(location.verse, true);
	scrollBar.scrollTo(getSelectedIndex());
}

/**
 * Stays null until setNavigator is called, and arrow keys then do nothing.
 */
private Event navigator;
private ChapterRef loc_chapter;
private Location location;
public static final Command ADD_FAVOURITE = new Command("Add Favourite", Command.ITEM, 0);
public final boolean handleKey(int keyCode, int gameAction)
{
	// LEFT and RIGHT step by chapter, UP and DOWN by verse. They are consumed even when no
	// navigator is set.
	if (gameAction == Canvas.LEFT)
	{
		if (navigator != null)
			navigator.gotoPrevChapter();
		return true;
	}
	else if (gameAction == Canvas.RIGHT)
	{
		if (navigator != null)
			navigator.gotoNextChapter();
		return true;
	}
	else if(gameAction == Canvas.UP){
	    if (navigator != null) {
	        navigator.gotoPrevVerse();
	    }
	    return true;
	}
	else if(gameAction == Canvas.DOWN){
	    if (navigator != null) {
	        navigator.gotoNextVerse();
	    }
	    return true;
	}
	
	return super.handleKey(keyCode, gameAction);
}

public final void onShow()
{
	applyLocation(location);
	super.onShow();
	
	setSelectedIndex(location.verse, true);
	scrollBar.scrollTo(getSelectedIndex());
}

public final void setNavigator(Event navigator)
{
	this.navigator = navigator;
	// The navigator must also implement Action, or this cast throws.
	setScreenCommandListener((Action) navigator);
}
}
