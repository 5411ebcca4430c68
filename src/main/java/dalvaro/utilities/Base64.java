package dalvaro.utilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Base64 encodes a serialized object as text, to keep it in a database.
 * Options: 2 compresses with gzip, 8 gives no line breaks (the text is always on one line).
 */
public class Base64 {

	/**
	 * Serializes an object and encodes it in Base64
	 * @param o the object
	 * @param options 2 to compress with gzip, 8 for no line breaks
	 * @return the Base64 text, or null if the object can't be serialized
	 */
	public static String encodeObject(Serializable o, int options) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			OutputStream out = bytes;
			// Bit 8 is not read: the basic encoder never breaks lines.
			if ((options & 2) != 0)
				out = new GZIPOutputStream(bytes);
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(o);
			// Closing before toByteArray flushes the stream and writes the gzip trailer.
			oos.close();
		}
		catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return java.util.Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	/**
	 * Decodes a Base64 text given by encodeObject back to its object
	 * @param s the Base64 text, gzip-compressed or not
	 * @return the object, or null if it can't be read
	 */
	public static Object decodeToObject(String s) {
		if (s == null)
			return null;
		// Text that is not valid Base64 throws IllegalArgumentException here, outside the try.
		byte[] bytes = java.util.Base64.getDecoder().decode(s);
		try {
			InputStream in = new ByteArrayInputStream(bytes);
			// The gzip magic bytes tell a compressed stream apart, so either option decodes
			// without being named.
			if (bytes.length > 1 && bytes[0] == (byte) 0x1f && bytes[1] == (byte) 0x8b)
				in = new GZIPInputStream(in);
			ObjectInputStream ois = new ObjectInputStream(in);
			Object o = ois.readObject();
			ois.close();
			return o;
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
