package unnamed;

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

public final boolean handleKey(int mods, int key)
{
	// Keys 2 and 5 switch to the previous or next version. Both are consumed without a navigator.
	if (key == 2)
	{
		if (navigator != null)
			navigator.gotoPrevVersion();
		return true;
	}
	else if (key == 5)
	{
		if (navigator != null)
			navigator.gotoNextVersion();
		return true;
	}
	return super.handleKey(mods, key);
}

}
