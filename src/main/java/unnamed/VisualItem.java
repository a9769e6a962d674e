/*
 * Abstract Paintable holding one int, value, which writeState and readState save and restore as a
 * single four-byte int, so the two must stay in step; subclasses implement paint for a given
 * rectangle.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public abstract class VisualItem
implements Paintable {
    public int value = 0;

    public abstract void paint(int x, int y, int width, int height, Graphics graphics);

    public void readState(DataInputStream dataInputStream) throws IOException {
        this.value = dataInputStream.readInt();
    }

    public void writeState(DataOutputStream dataOutputStream) throws IOException {
        dataOutputStream.writeInt(this.value);
    }
}
