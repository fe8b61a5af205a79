package feature.mt.client;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

/**
 * Derived fonts, made once per base font.
 */
public class FontCache {

	/**
	 * Keyed by the base font, so equal fonts share one derived font. Entries are only ever added,
	 * never removed.
	 */
	private static final Map monospaced = new HashMap();

	/** A monospaced font of the same style and size. */
	public static synchronized Font deriveMonospaced(Font font) {
		// The method is synchronized because this plain HashMap is shared by every caller.
		Font derived = (Font) monospaced.get(font);
		if (derived == null) {
			derived = new Font(Font.MONOSPACED, font.getStyle(), font.getSize());
			monospaced.put(font, derived);
		}
		return derived;
	}

	/** A text with its HTML special characters written as entities. */
	public static class EncodedText {
		private final String encoded;

		EncodedText(String encoded) {
			this.encoded = encoded;
		}

		public String getEncoded() {
			return encoded;
		}

		@Override
		public String toString() {
			return encoded;
		}
	}

	/** The text made safe to show as HTML; "" for null. */
	public static EncodedText encodeText(String text) {
		return new EncodedText(text == null ? "" : HtmlText.encodeEntities(text));
	}
}
