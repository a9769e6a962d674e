package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes and reads the ColorSource of a painter: a presence flag, then the colour. A null source
 * reads back as null.
 */
public final class Serializer {
    private Serializer() {
    }

    public static void writeObject(ColorSource source, DataOutputStream stream) throws IOException {
        stream.writeBoolean(source != null);
        if (source != null) {
            stream.writeInt(source.getColor());
        }
    }

    public static Object readObject(DataInputStream stream) throws IOException {
        return stream.readBoolean() ? new ColorSource(stream.readInt(), false) : null;
    }
}
