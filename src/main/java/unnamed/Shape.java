/*
 * Abstract base that stores a position and size for paintable shapes, leaving paint to subclasses.
 * readFields and writeFields use the order height, x, y, width, and any new field must be added to
 * both in the same place.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

abstract public class Shape implements Paintable
{
    protected int height;
	protected int width;
	public int x;
	protected int y;
	
	
	public abstract void paint(int x, int y, int width, int height, Graphics g);

	public Shape(int x1, int y1, int width1, int height1){
		x = x1;
		y = y1;
		width = width1;
		height = height1;
	}
	public Shape() {
	}
    
    public void readFields(DataInputStream stream) throws IOException{
    	height = stream.readInt();
    	x = stream.readInt();
    	y = stream.readInt();
    	width = stream.readInt();
    }

    public void writeFields(DataOutputStream stream) throws IOException{
    	stream.writeInt(height);
    	stream.writeInt(x);
    	stream.writeInt(y);
    	stream.writeInt(width);
    }
}
