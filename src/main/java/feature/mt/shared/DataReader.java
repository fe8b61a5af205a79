package feature.mt.shared;

import java.io.DataInputStream;
import java.io.IOException;

import jutils.StringUtils;

/**
 * Reads the fields of a news data stream.
 */
public class DataReader {

	/**
	 * Reads one length-prefixed UTF string; a stream that ends or fails yields null.
	 */
	public static String readString(DataInputStream stream) {
		try {
			// A two-byte length precedes the modified UTF-8 bytes. An early end and bad encoding
			// are IOExceptions too, so both yield null.
			return stream.readUTF();
		} catch (IOException e) {
			StringUtils.warn("Cannot read string from news data: " + e.getMessage());
			return null;
		}
	}
}
