package unnamed;

import java.io.IOException;

/**
 * One version of the text, numbered by its place in /versions. Its resources lie in the folder
 * named by that number: "/<id>/books" (a count line, then one book name a line) and the books.
 * The VersionIndex that makes it is not kept.
 */
public final class BibleVersion {
    public final int id;
    public final String name;
    private String[] names;

    BibleVersion(VersionIndex index, int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Stays unread if the resource could not be read, so the next call tries again.
     */
    public final String[] getNames() {
        if (this.names == null) {
            try {
                String content = VersionIndex.readResource("/" + this.id + "/books", this);
                int lineEnd = content.indexOf('\n');
                String[] read = new String[Integer.parseInt(content.substring(0, lineEnd))];
                for (int i = 0; i < read.length; i++) {
                    int lineStart = lineEnd + 1;
                    lineEnd = content.indexOf('\n', lineStart);
                    read[i] = content.substring(lineStart, lineEnd);
                }
                this.names = read;
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
                return new String[0];
            }
        }
        return this.names;
    }

    /**
     * Valid books run from 0 to the count of names - 1; Chapter.next and previous rely on the throw.
     */
    public final Chapter getChapter(int index) throws BibleIndexException {
        if (index >= this.getNames().length || index < 0) {
            throw new BibleIndexException();
        }
        return new Chapter(this, index);
    }

    public final Chapter firstBook() {
        return new Chapter(this, 0);
    }
}
