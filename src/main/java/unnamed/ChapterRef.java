/*
 * Represents one chapter of a book by its zero-based index and turns verse numbers into Location
 * objects. Verse indexes are checked against a count that readVerseCount takes lazily from the
 * first line of the chapter resource. loadVerses reads the same resource, sets the cached count
 * and returns each verse prefixed with its one-based number. nextChapter and previousChapter cross
 * into the neighbouring book when the index runs off either end.
 */
package unnamed;

import java.io.IOException;

public final class ChapterRef
{
ChapterRef(Chapter b,int index)
{
    book = b;
	chapterIndex = index;
}

/**
 * Takes a one-based number, so "1" gives verse index 0. Non-numeric text becomes
 * BibleStringException, and an out-of-range number raises BibleIndexException from getVerse.
 */
public final Location getVerseByNumber(String s) throws BibleIndexException, BibleStringException
{

    try
    {
        return this.getVerse(Integer.parseInt(s) - 1);
    }
    catch(NumberFormatException n)
    {
        throw new BibleStringException(this,s);
    }
}
/**
 * Zero means the count has not been read yet.
 */
private int verseCount;

public Chapter book;
public int chapterIndex;
public final Location getVerse(int i) throws BibleIndexException
{
	if (i >= readVerseCount() || i < 0)
		throw new BibleIndexException();
	return new Location(this, i);
}


public final Location firstVerse()
{
	return new Location(this, 0);
}

public final Location lastVerse()
{
	return new Location(this, readVerseCount() - 1);
}

public final String[] loadVerses()
{
	try
	{
		// Path is /<book.version.id>/<book.index>/<chapterIndex>. Each verse line must end with '\n'.
		// Returns null if the resource cannot be read.
		String content = VersionIndex.readResource(
			"/" + book.version.id + "/" + book.index + "/" + chapterIndex
		, this);
		// The first line holds the count and each later line one verse. For example, "2\nA\nB\n"
		// gives "1. A" and "2. B".
		int lineEnd = content.indexOf('\n');
		
		verseCount = Integer.parseInt(content.substring(0, lineEnd));
		String[] verses = new String[verseCount];
		
		for (int si = 0; si < verseCount; si++)
		{
			int lineStart = lineEnd + 1;
			lineEnd = content.indexOf('\n', lineStart);
			verses[si] = "" + (si + 1) + ". " + content.substring(lineStart, lineEnd);
		}
		return verses;
	}
	catch (IOException e)
	{
		e.printStackTrace();
		return null;
	}
}

public final String toString()
{
	return book.toString() + " " + (chapterIndex +1);
}

public final ChapterRef nextChapter()
{
	try {
		return book.chapterAt(chapterIndex + 1);
	} catch (BibleIndexException e) {
		// Past the last chapter, the first chapter of the next book is used; if book.next()
		// returns this same book, this chapter is returned unchanged.
		if (book.next() != book) return book.next().firstChapter();
		else return this;
	}
}

public final ChapterRef previousChapter()
{
	try {
		return book.chapterAt(chapterIndex - 1);
	} catch (BibleIndexException e) {
		if (book.previous() != book) return book.previous().lastChapter();
		else return this;
	}
}
// the first line of the chapter resource holds the verse count
private int readVerseCount()
{
	// A failed read leaves the count at 0, so the resource is read again on the next call and
	// every verse index is rejected meanwhile.
	if (verseCount == 0)
	{
		try
		{
			String content = VersionIndex.readResource(
				"/" + book.version.id + "/" + book.index + "/" + chapterIndex
			, this);
			int lineEnd = content.indexOf('\n');
			
			verseCount = Integer.parseInt(content.substring(0, lineEnd));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			verseCount = 0;
		}
	}
	return verseCount;
}
}
