package unnamed;

/**
 * A form with a title and a line of text. Its navigator takes the steps that the keys of its
 * subclasses ask for.
 */
public class TitledScreen extends FormScreen {
    protected Event navigator;

    public TitledScreen(String title, String text) {
        this(title, text, null);
    }

    public TitledScreen(String title, String text, Controller style) {
        super(title, style);
        this.append(new StringItem(null, text, null));
    }
}
