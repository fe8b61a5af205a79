package mivalia;

import java.util.StringTokenizer;

/**
 * Turns a value into setting tokens and back.
 */
public interface SettingsValueExtractor<T> {
    /** The value read from the next tokens, or null when they do not hold one. */
    T parse(StringTokenizer tokenizer);

    /**
     * The tokens of the value, in the form parse reads back.
     */
    String[] toStrings(T value);
}
