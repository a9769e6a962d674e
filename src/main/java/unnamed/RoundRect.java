/*
 * Paints a filled rounded rectangle in one color using stored arc sizes. readFields and
 * writeFields must keep the same order: superclass state, then arcHeight, arcWidth and fillColor.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class RoundRect extends VisualItem
{
/**
 * Leaves the color and both arcs at 0; readFields can set them.
 */
public RoundRect()
{
}

private int fillColor;
private int arcWidth;
private int arcHeight;

public final void paint(int x, int y, int width, int height, Graphics gr)
{
    gr.setColor(fillColor);
    gr.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
}

// width and height are not used; the arcs are always 8
public RoundRect(int color, int width, int height)
{
    fillColor = color;
    arcWidth = 8;
    arcHeight = 8;
}

public final void readFields(DataInputStream stream) throws IOException
{
    super.readState(stream);
    arcHeight = stream.readInt();
    arcWidth = stream.readInt();
    fillColor = stream.readInt();
}

public final void writeFields(DataOutputStream stream) throws IOException
{
    super.writeState(stream);
    stream.writeInt(arcHeight);
    stream.writeInt(arcWidth);
    stream.writeInt(fillColor);
}
}
