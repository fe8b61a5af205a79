/*
 * Base for binary messages, with static helpers for a big-endian wire format. Ints take 4 bytes
 * and longs 8. Strings and byte arrays take a 4-byte length, then the data, then zero padding to a
 * 4-byte boundary. Each reader mirrors its writer, so values must be read in the order they were
 * written. The static mode, shared with Packet, is 0 for the padded form.
 */
package obtator.jauthentication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import obtator.jutils.AppFlags;

public abstract class MessageBase {
	
	protected static final String fieldSeparator   = "|";
	/**
	 * Regex form of the separator, for String.split, where a bare | would mean alternation.
	 */
	protected static final String escapedSeparator = "\\|";
	protected static final String version          = "0001";
	private static final int defaultValue 		       = 0;

	/**
	 * Shared by all messages and by Packet. Mode 0 turns on padding and maps null strings and
	 * arrays to empty ones.
	 */
	public static int mode;

	int messageId;

	public abstract void handle(DynamicColorsListener s, ListFactory f)
		throws Exception;
	
	public int getType() {
		return defaultValue;
	}

	public String getText() {
		return null;
	}

	public void reset() {}

	@Override
	public String toString() {
		return this.encodeHeader();
	}

	public void setHeader(String s) {}

	protected MessageBase() {}

	/**
	 * Reads three header ints and keeps only the middle one. A short buffer throws inside the try
	 * and is ignored, so messageId is left unchanged unless at least 8 bytes are present.
	 */
	public void readFrom(byte[] b) {

		ByteArrayInputStream stream = new ByteArrayInputStream(b);

		try {
			this.readInt(stream);

			this.messageId = this.readInt(stream);

			this.readInt(stream);
		}
		
		catch (Exception e) {}
	}

	public byte[] toBytes() {
		
		System.out.println("toByteArray: " + MessageBase.defaultValue);
		
		// Always yields the 12 bytes 00 00 00 01, 00 00 00 00, 00 00 00 01; 8000 is only the
		// initial capacity.
		ByteArrayOutputStream p = new ByteArrayOutputStream(8000);
		
		try {
			this.writeInt(p, 1);
			this.writeInt(p, MessageBase.defaultValue);
			this.writeInt(p, 1);
		}
		
		catch (Exception e) {
		}

		return p.toByteArray();
	}

	public static int readInt(InputStream in) throws Exception {

		// Reads until all four bytes arrive; a stream that ends early throws.
		byte[] b = readSized(in, 4);

		return bytesToInt(b);
	}

	public static void writeInt(OutputStream o, int n) throws Exception {

		o.write(intToBytes(n));
	}
	
	public static long readLong(InputStream in) throws Exception {

		byte[] b = readSized(in, 8);

		return bytesToLong(b);
	}

	public static void writeLong(OutputStream o, long n) throws Exception {
		
		o.write(longToBytes(n));
	}

	public static String readString(InputStream in) throws Exception {

		String str = null;
		byte[] sizeBytes = new byte[4];

		int size = readInt(in);
		byte[] data = readSized(in, size);

		str = new String(data, "US-ASCII");

		// In mode 0, a length of 5 leaves mod 1, so 3 padding bytes are skipped and 12 bytes are
		// consumed in all.
		int mod = data.length % 4;

		// skip the padding up to the next 4-byte boundary
		if (MessageBase.mode == 0 && mod > 0) {
			in.read(sizeBytes, 0, 4 - mod);
		}

		return str;
	}

	public static void writeString(OutputStream o, String s) throws Exception {

		String string = s;
		if (MessageBase.mode == 0) {
			if (string == null) string = "";
		}

    byte[] strBuf = string.getBytes("US-ASCII");
		// For example, "abc" writes 00 00 00 03, the three ASCII bytes and one zero byte, while
		// "abcd" needs no padding in mode 0.
		o.write(intToBytes(strBuf.length));
    o.write(strBuf);

		int mod = strBuf.length % 4;
		int padSize = mod;
		
		// pad the string to a 4-byte boundary
		if (MessageBase.mode == 0) {
			if (padSize <= 0) return;
		}

		byte[] data = new byte[4];
		data[0] = 0;
		data[1] = 0;
		data[2] = 0;
		data[3] = 0;

		// The buffer is always 4 bytes, so the fixed writes to indices 0 to 3 hold in every
		// mode.
		o.write(data, 0, 4 - mod);
	}

	public static byte[] readBytes(InputStream in) throws Exception {

		byte[] sizeBytes = new byte[4];
		int size = readInt(in);
		byte[] data = readSized(in, size);
		int mod = data.length % 4;
		// skip the padding up to the next 4-byte boundary
		if (MessageBase.mode == 0 
				&& mod > 0) {
			in.read(sizeBytes, 0, 4 - mod);
		}
		
		return data;
	}

	private static byte[] readSized(InputStream in, int size) throws IOException {

		// A negative length from a corrupt prefix is rejected before any allocation; a length of 0
		// returns an empty array.
		if (size < 0) {
			throw new IOException("Invalid length: " + size);
		}

		// The buffer starts at no more than 8192 bytes and grows only as data arrives, so a huge
		// declared length allocates nothing up front.
		int chunkSize = Math.min(size, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = size;

		// read may return fewer bytes than asked, so the loop runs until remaining reaches 0.
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0) {
				throw new IOException("Unexpected end of stream");
			}
			out.write(chunk, 0, n);
			remaining -= n;
		}

		return out.toByteArray();
	}

	public static void writeBytes(OutputStream o, byte[] p) throws Exception {

		byte[] bytes = p;
		
		if (MessageBase.mode == 0) {
			if (bytes == null) bytes = new byte[0];
		}
		
		o.write(intToBytes(bytes.length));
    o.write(bytes);
		int mod = bytes.length % 4;
		int padSize = mod;
		
		// pad the data to a 4-byte boundary
		if (MessageBase.mode == 0) {
			if (padSize <= 0) return;
		}
		
		byte[] data = new byte[4];
		
		data[0] = 0;
		data[1] = 0;
		data[2] = 0;
		data[3] = 0;
		o.write(data, 0, 4 - mod);
	}

	public static byte[] intToBytes(int n) {

		byte[] buf = new byte[4];

		// Most significant byte first: 258 becomes 00 00 01 02.
		for (int i = 0; i < buf.length; i++) {
			int shift = (buf.length - 1 - i) * 8;
      buf[i] = (byte)(0xFF & (n >> shift));
		}
		
		return buf;
	}

	public static int bytesToInt(byte[] n) {

		int value = 0;
		byte[] buf = n;

		for (int i = 0; i < 4; i++) {
			int shift = (3 - i) * 8;
			// The 0xFF mask stops sign extension, so byte 0x80 adds 128, not -128. The array needs
			// at least 4 bytes.
			value |= (buf[i] & 0x000000FF) << shift;
		}
		
		return value;
	}

	public static byte[] longToBytes(long d) {

		// In any nonzero mode, each call flips AppFlags.toggle, which Packet.longToBytes reads.
		if (MessageBase.mode != 0) {
			AppFlags.toggle = AppFlags.toggle ? false : true;
		}
		
		byte[] buf = new byte[8];
		
		for (int i = 0; i < buf.length; i++) {
			int shift = (buf.length - 1 - i) * 8;
			buf[i] = (byte)(0x00FF & (d >> shift));
		}
		
		return buf;   
	}

	public static long bytesToLong(byte[] n) {

		long value = 0;
		byte[] buf = n;

		for (int i = 0; i < 8; i++) {
			int shift = (7 - i) * 8;
			// The cast comes before the shift because an int shift distance is taken modulo 32, so
			// shifts of 32 to 56 would wrap.
			value |= (long) (buf[i] & 0x000000FF) << shift;
		}

		return value;
	}

	public String encodeHeader() {

		StringBuffer buf = new StringBuffer();

		buf.append(version).append(fieldSeparator);

		return buf.toString();
	}
}
