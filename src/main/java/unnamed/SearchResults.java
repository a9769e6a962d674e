/*
 * Shows a text search over Bible verses as a list, paged ten matches at a time. Each search
 * overload resets the query, the scope and the first verse, then fills page zero. nextPage and
 * previousPage redraw the list from the matches already collected, and scan further verses only
 * when a page beyond them is requested. matches and snippets grow in step, so index e of one pairs
 * with index e of the other, and getMatch maps the selected row back to its Location.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

import java.util.Vector;

public final class SearchResults extends Screen {

	private String query;
	/**
	 * Scope of the scan: 0 is the whole version, 1 the start verse's book, 2 the start verse's
	 * chapter; any other value stops the scan at once.
	 */
	private int searchMode;
	private Location start;
	
	private Vector matches;
	private Vector snippets;
	
	private int page;
	/**
	 * Cleared when the scan leaves the scope or reaches the last verse; stays true after a full
	 * page of ten, so a later page can come back empty.
	 */
	private boolean hasMore;
	
	public static final Command nextCommand = new Command ("Next", Command.ITEM, 0);
	public static final Command previousCommand = new Command ("Previous", Command.ITEM, 0);
	public static final Command backCommand = new Command ("Back", Command.CANCEL, 0);
	
	public SearchResults (Location location, Controller style) {
		super ("Search Results", List.IMPLICIT, style);
		addCommand (backCommand);
		addCommand (nextCommand);
		addCommand (previousCommand);
	}
	
	
	// Searching an entire Bible version
	
	public final void search (BibleVersion version, String text) {
		query = text;
		searchMode = 0;
		start = version.firstBook ().firstChapter ().firstVerse ();
		matches = new Vector ();
		snippets = new Vector ();
		hasMore = true;
		fillPage (0);
	} 
	
	
	// Searching within the book of the starting location
	
	public final void search (Chapter book, String text) {
		query = text;
		searchMode = 1;
		start = book.firstChapter ().firstVerse ();
		matches = new Vector ();
		snippets = new Vector ();
		hasMore = true;
		fillPage (0);
	}
	
	
	// Searching within the chapter of the starting location
	
	public final void search (ChapterRef chapter, String text) {
		query = text;
		searchMode = 2;
		start = chapter.firstVerse ();
		matches = new Vector ();
		snippets = new Vector ();
		hasMore = true;
		fillPage (0);
	}
	
	
	// Getting the results

	public final void nextPage () {
		if (hasMore) {
			fillPage (page + 1);
		}
	}
	
	
	public final void previousPage () {
		hasMore = true;
		// Clamped at zero; hasMore is set again so that a following nextPage can move forward.
		fillPage ((page - 1 > 0) ? page - 1 : 0);
	}
	
	
	/**
	 * Pages hold ten rows, so row 3 on page 2 maps to matches index 23.
	 */
	public final Location getMatch () {
		return (Location) matches.elementAt 
			(page * 10 + getSelectedIndex ());
	}
	
	private void fillPage (int newPage) {
		page = newPage;
		
		// Fill up with enough matches to cover the requested page
		if (matches.size () < (page + 1) * 10) {
			// Resumes from the verse after the last stored match, so verses already searched are
			// not scanned again.
			Location loc = (matches.size () > 0) ?
				((Location) matches.elementAt (matches.size () - 1)).next () :
				start;
			String [] verses = null;
			ChapterRef chapRef = null;
			
			// filling the matches Vector
			int matchCount = 0;
			// Collects at most ten new matches per call, which covers one page when pages are
			// requested one after another.
			while (matchCount < 10) {
				// check boundaries
				boolean withinBoundaries;
				switch (searchMode) {
				case 0:
					withinBoundaries = true;
					break;
				case 1:
					withinBoundaries = loc.chapter.book == start.chapter.book;
					break;
				case 2:
					withinBoundaries = loc.chapter == start.chapter;
					break;
				default:
					withinBoundaries = false;
				}
				if (!withinBoundaries) {
					hasMore = false;
					break;
				}
				
				// Verse texts are loaded once per chapter and reused while loc stays in that
				// chapter.
				if (chapRef != loc.chapter) {
					verses = loc.chapter.loadVerses ();
					chapRef = loc.chapter;
				}
				
				int match;
				// Both the verse and the query are lowercased, so case does not matter.
				if ((match = verses [loc.verse].toLowerCase ().indexOf (query.toLowerCase ())) != -1) {
					
					matches.addElement (loc);
					
					String matchText = verses [loc.verse];
					String snippet;
					// Keeps up to 25 characters before the match: a match at index 40 gives "..."
					// plus the text from index 15 to the end of the query, while a match at index
					// 10 keeps the text from the start of the verse.
					if (match > 25) {
						snippet = "...";
						int space;
						if (
							((space = query.lastIndexOf (' ', match - 25)) != -1) &&
							((match - space) < 10)
						) {
							snippet += matchText.substring (space, match + query.length ());
						} else {
							snippet += matchText.substring (match - 25, match + query.length ());
						}
					} else {
						snippet = matchText.substring (0, match + query.length ());
					}
					// Likewise keeps up to 25 characters after the match, then adds "..." to show
					// that more of the verse follows.
					if (matchText.length () - match - query.length () > 25) {
						int space;
						if (
							((space = query.indexOf (' ', match + query.length () + 25)) != -1) &&
								((space - match - query.length ()) < 10)
						) {
							snippet += matchText.substring (match + query.length (), space);
						} else {
							snippet += matchText.substring 
								(match + query.length (), match + query.length () + 25);
						}
						snippet += "...";
					} else {
						snippet += matchText.substring (match + query.length ());
					}
					
					snippets.addElement (snippet);
					
					matchCount++;
				}
				
				// next returning the same location marks the last verse.
				if (loc.next () == loc) {
					hasMore = false;
					break;
				}
				loc = loc.next ();
			}
		}
		// Now just populate the List
		clearItems ();
		// Shows only the current page's rows, which are fewer than ten on the final page.
		for (int e = page * 10; e < (page + 1) * 10 && e < matches.size (); e++) {
			addItem (
				matches.elementAt (e).toString () + " - " +
				snippets.elementAt (e),
				null,
				Styles.bookListItemStyle);
		}
	}
	
	public final void handleAction (Event event) {
		setScreenCommandListener ((Action) event);
	}
	
}
