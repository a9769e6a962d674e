package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;

public final class VersionIndex
{
public final String[] getVersions()
{
	if (versions == null)
	{
		VersionIndex bi;
		try
		{
			bi = this;
			// The resource is a count line followed by one version name per line. Every name, the
			// last included, must end with '\n' or substring throws.
			String pa = (readResource("/versions", this));
			int i = pa.indexOf('\n');
			
			int size = Integer.parseInt(pa.substring(0, i));
			versions = new String[size];
			
			for (int si = 0; si < size; si++)
			{
				i++;
				int ha = i;
				int nl_pos = pa.indexOf('\n', i);
				i = nl_pos;
				bi.versions[si] = pa.substring(ha,nl_pos);
			}
		}
		catch (IOException iOException)
		{
		}
	}
	// Stays null if the resource could not be read, so the next call tries again.
	return versions;
}
public final BibleVersion getVersion(int i) throws BibleIndexException {
    if (i >= (this.getVersions()).length || i < 0) {
        throw new BibleIndexException();
    } else {
        return new BibleVersion(this, i, this.versions[i]);
    }
}

public static String readResource(String name,Object receiver) throws IOException
				{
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
