package unnamed;

/**
 * The navigator, as the screens see it: the steps their keys ask for.
 */
public interface Event {
    public void gotoPrevChapter();
    public void gotoNextChapter();
    public void gotoPrevVerse();
    public void gotoNextVerse();
    public void gotoPrevVersion();
    public void gotoNextVersion();
    public void itemStateChanged(Item item);
}
