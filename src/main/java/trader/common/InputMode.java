package trader.common;

/**
 * Marks a document that restricts what can be typed into a field.
 */
public interface InputMode {
}
