package unnamed;

import javax.microedition.lcdui.Canvas;

public final class VersionScreen extends TitledScreen
{
public VersionScreen()
{
	super("", "");
}
public VersionScreen(Controller controller)
{
	super("", "",controller);
}

public final boolean handleKey(int keyCode, int gameAction)
{
	// LEFT and RIGHT switch to the previous or next version. Both are consumed without a navigator.
	if (gameAction == Canvas.LEFT)
	{
		if (navigator != null)
			navigator.gotoPrevVersion();
		return true;
	}
	else if (gameAction == Canvas.RIGHT)
	{
		if (navigator != null)
			navigator.gotoNextVersion();
		return true;
	}
	return super.handleKey(keyCode, gameAction);
}

}
