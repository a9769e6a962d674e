/*
 * Form screen that adds items to the inherited scroll bar and returns each item's index.
 */
package unnamed;

public class FormScreen extends ItemScreen {

	
	public FormScreen(String title) {
		this(title, null, null);
	}
	
	public FormScreen(String title, Controller style) {
		this(title, null, style);
	}
	

	private FormScreen(String title, Item[] items, Controller tbStyle) {
		// Passing true makes ItemScreen create the scroll bar that append needs.
		super(title, tbStyle, true);
	}
	
	public final int append(Item item) {
		item.screen = this;
		this.scrollBar.addItem(item);
		
		if (this.visible) BaseScreen.flushDisplay();
		
		// The first append returns 0: a count of 1 minus 1.
		return this.scrollBar.itemCount() - 1;
	}

	@Override
	protected final String getDefaultTitle() {

		return "form";
	}

}
