package unnamed;

import java.io.IOException;

public final class ChapterRef
{
ChapterRef(Chapter b,int index)
{
    book = b;
	chapterIndex = index;
}

public final Location getChapterByNumber(String s) throws BibleIndexException, BibleStringException
{

    try
    {
        // s is 1-based. "3" maps to index 2. Non-numeric text throws BibleStringException.
        return this.getChapter(Integer.parseInt(s) - 1);
    }
    catch(NumberFormatException n)
    {
        throw new BibleStringException(this,s);
    }
}
private int verseCount;

public Chapter book;
public int chapterIndex;
public final Location getChapter(int i) throws BibleIndexException
{
	if (i >= readChapterCount() || i < 0)
		throw new BibleIndexException();
	return new Location(this, i);
}


public final Location firstVerse()
{
	return new Location(this, 0);
}

public final Location lastVerse()
{
	return new Location(this, readChapterCount() - 1);
}

public final String[] loadVerses()
{
	try
	{
		// Path is /<book.book.id>/<book.index>/<chapterIndex>. Each verse line must end with '\n'.
		// Returns null if the resource cannot be read.
		String pa = VersionIndex.readResource(
			"/" + book.book.id + "/" + book.index + "/" + chapterIndex
		, this);
		int nl_pos = pa.indexOf('\n');
		
		verseCount = Integer.parseInt(pa.substring(0, nl_pos));
		String[] r = new String[verseCount];
		
		for (int si = 0; si < verseCount; si++)
		{
			int ha = nl_pos + 1;
			nl_pos = pa.indexOf('\n', ha);
			// Verses are numbered from 1 in the text, e.g. "1. ".
			r[si] = "" + (si + 1) + ". " + pa.substring(ha, nl_pos);
		}
		return r;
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
		return book.pageAt(chapterIndex + 1);
	} catch (BibleIndexException e) {
		// If next() returns the same book, this chapter is kept.
		if (book.next() != book) return book.next().firstPage();
		else return this;
	}
}

public final ChapterRef previousChapter()
{
	try {
		return book.pageAt(chapterIndex - 1);
	} catch (BibleIndexException e) {
		if (book.previous() != book) return book.previous().lastPage();
		else return this;
	}
}
// the first line of the chapter resource holds the verse count
private int readChapterCount()
{
	// Zero means not yet read, so an empty chapter or failed read rereads the resource on every
	// call.
	if (verseCount == 0)
	{
		try
		{
			String pa = VersionIndex.readResource(
				"/" + book.book.id + "/" + book.index + "/" + chapterIndex
			, this);
			int nl_pos = pa.indexOf('\n');
			
			verseCount = Integer.parseInt(pa.substring(0, nl_pos));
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
