package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the list of version names from the /versions resource on the first getVersions call and
 * caches it. getVersion checks the index and wraps it with its name in a BibleVersion. The static
 * readResource decodes a resource as UTF-8 one character at a time, and ChapterRef uses it for
 * chapter text.
 */
public final class VersionIndex
{
public final String[] getVersions()
{
	// An IOException is swallowed and leaves versions null, so the next call reads the resource
	// again.
	if (versions == null)
	{
		try
		{
			String content = readResource("/versions", this);
			int i = content.indexOf('\n');
			
			int size = Integer.parseInt(content.substring(0, i));
			versions = new String[size];
			
			for (int si = 0; si < size; si++)
			{
				// Steps past the '\n' that ended the previous line, so each name, the last
				// included, must end with '\n'.
				i++;
				int lineStart = i;
				int lineEnd = content.indexOf('\n', i);
				i = lineEnd;
				versions[si] = content.substring(lineStart,lineEnd);
			}
		}
		catch (IOException iOException)
		{
		}
	}
	return versions;
}
public final BibleVersion getVersion(int i) throws BibleIndexException {
    if (i >= this.getVersions().length || i < 0) {
        throw new BibleIndexException();
    } else {
        return new BibleVersion(this, i, this.versions[i]);
    }
}

public static String readResource(String name,Object receiver) throws IOException
				{
					// The resource is looked up through the receiver's class, so any object in
					// this package can serve as receiver.
					InputStreamReader in = new InputStreamReader(receiver.getClass().getResourceAsStream(name), "UTF-8");
					StringBuffer out = new StringBuffer();
					int c;
					while ((c = in.read()) != -1)
						out.append((char)c);
					in.close();

					return out.toString();
				}
private String[] versions;
}
