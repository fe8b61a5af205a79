package trader.common;

import javax.swing.text.PlainDocument;

/**
 * A plain text document of a text field.
 */
public class TextDocument extends PlainDocument {
}
