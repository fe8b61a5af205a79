package feature.mt.shared;

import java.util.Base64;

/**
 * A PDF travels in a properties reply as Base64 text.
 */
public class PdfUtils {

	/** The bytes of the text; null for null or text that is not Base64. */
	public static byte[] decodePdf(String text) {
		if (text == null) {
			return null;
		}
		try {
			// The MIME decoder skips line breaks and other characters outside the Base64 alphabet,
			// so wrapped text still decodes.
			return Base64.getMimeDecoder().decode(text.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
