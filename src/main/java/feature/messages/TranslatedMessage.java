/*
 * Message whose text, category and sound are looked up by key through Language. of and ofWithTitle
 * both lead to ofLocalized, which wraps single-line text before passing everything to BaseMessage.
 * The key is kept for getKey.
 */
package feature.messages;

import ji18n.Language;

import jutils.StringUtils;

public class TranslatedMessage extends BaseMessage {
	private final String key;

	public static TranslatedMessage of(String key) {
		// The title defaults to null.
		return ofWithTitle(key, (String) null);
	}

	public static TranslatedMessage ofWithTitle(String key, String title) {
		return ofLocalized(key, title, "");
	}

	public static TranslatedMessage ofLocalized(String key, String wrapTo, String versionSuffix) {
		String message = Language.getMessageText(key);
		String category = Language.getMessageCategory(key);
		// The title travels as wrapTo and reaches BaseMessage as its second argument, after the
		// sound.
		return new TranslatedMessage(key, wrapText(message, versionSuffix), category, Language.getMessageSound(key), wrapTo);
	}

	private static String wrapText(String text, String versionSuffix) {
		boolean bypass = Message.bypass;
		String result = text;
		if (!bypass) {
			// Text that already has a line break, or already contains versionSuffix, is returned
			// unchanged. Otherwise wrapLines gets the text together with versionSuffix.
			if (!result.contains("\n")) {
				String source = text;
				String suffix = "";
				if (bypass) {
					return StringUtils.wrapLines(source, suffix);
				}

				if (!source.contains(versionSuffix)) {
					source = text;
					suffix = versionSuffix;
					return StringUtils.wrapLines(source, suffix);
				}
			}

			result = text;
		}

		return result;
	}

	public TranslatedMessage(String key, String message, String category, String sound) {
		// The four-argument form leaves wrapTo null.
		this(key, message, category, sound, (String) null);
	}

	public TranslatedMessage(String key, String message, String category, String sound, String wrapTo) {
		super(sound, wrapTo, message, category);
		this.key = key;
	}

	public String getKey() {
		return this.key;
	}
}
