package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * A list of entries, one of them focused. The select key sends List.SELECT_COMMAND to the screen's
 * command listener. Every caller passes List.IMPLICIT as the list type.
 */
public class Screen extends ItemScreen {
    public Screen(String title, int listType, Controller style) {
        super(title, style, true);
    }

    public final void addItem(Item item) {
        item.screen = this;
        this.scrollBar.addItem(item);
        if (this.visible) BaseScreen.flushDisplay();
    }

    public final void addItem(String text, Image image, Controller style) {
        this.addItem(new MenuItem(text, image, 3, style));
    }

    public final void clearItems() {
        this.scrollBar.removeAllItems();
        if (this.visible) BaseScreen.flushDisplay();
    }

    /**
     * As in an implicit lcdui List, only selected = true moves the focus.
     */
    public final void setSelectedIndex(int index, boolean selected) {
        if (selected) {
            this.scrollBar.focus(index);
        }
    }

    public final int getSelectedIndex() {
        return this.scrollBar.currentIndex;
    }

    public boolean handleKey(int keyCode, int gameAction) {
        if (ItemScreen.isSelectKey(keyCode, gameAction)) {
            this.dispatchCommand(List.SELECT_COMMAND);
            return true;
        }
        return super.handleKey(keyCode, gameAction);
    }

    protected String getDefaultTitle() {
        return "list";
    }
}
