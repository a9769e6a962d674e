/*
 * Declares what a host must provide: an index for a scroll value, showing a link or page, and
 * running a Runnable.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public abstract interface Host
{
public abstract int getIndex(int scroll);
public abstract void showLink(Link link);
public abstract void showPage(DisplayManager manager);
public abstract void runOnUi(Runnable runnable);
}
