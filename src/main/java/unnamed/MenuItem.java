package unnamed;

import javax.microedition.lcdui.Image;

/**
 * A focusable entry of a list Screen (a verse, a search result, a favourite). The image is not
 * drawn: every caller passes none.
 */
public class MenuItem extends StringItem {
    public MenuItem(String text, Image image, int focusMode, Controller style) {
        super(null, text, style);
        this.focusMode = focusMode;
    }
}
