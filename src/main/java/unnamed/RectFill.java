/*
 * Paints a filled rectangle in one color. The color is either fixed when the object is built or
 * taken from a ColorSource on the first paint. Serialization writes the superclass state, then the
 * color, the source and the resolved flag, and reads them back in the same order.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class RectFill extends VisualItem
{
public RectFill()
{
}

private int color;
private ColorSource colorSource;
private boolean resolved;

/**
 * gradlen is ignored; the color is fixed at 0 and marked resolved, so paint never asks a source.
 */
public RectFill(int gradlen)
{
	color = 0;
	resolved = true;
}

public RectFill(ColorSource cs)
{
	colorSource = cs;
	resolved = false;
}

public final void paint(int x, int y, int width, int height, Graphics g)
{
	// the color is taken from the source once, on the first paint
	if (!resolved)
	{
		color = colorSource.getColor();
		resolved = true;
		// The source is dropped once used, so a later writeFields stores a null source with
		// resolved set to true.
		colorSource = null;
	}
	g.setColor(color);
	g.fillRect(x, y, width, height);
}

public final void readFields(DataInputStream stream) throws IOException
{
	super.readState(stream);
	color = stream.readInt();
	colorSource = (ColorSource) Serializer.readObject(stream);
	resolved = stream.readBoolean();
}

public final void writeFields(DataOutputStream stream) throws IOException
{
	super.writeState(stream);
	stream.writeInt(color);
	Serializer.writeObject(colorSource, stream);
	stream.writeBoolean(resolved);
}
}
