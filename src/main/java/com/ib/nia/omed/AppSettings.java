package com.ib.nia.omed;

/**
 * The texts of the editor in the user's language, by key. The host program hands them in.
 */
public interface AppSettings {

	String getText(String key);

	/** Same as getText. */
	default String getString(String key) {
		// Hands on to getText, so an implementation needs only getText.
		return getText(key);
	}
}
