/*
 * Accepts an insertion only when every character is a digit, comma, period or minus sign. One
 * other character discards the whole inserted string, so pasting "12a" adds nothing. Positions are
 * not checked, so "1-,2" is accepted.
 */
package feature.configure.data_holders;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import trader.common.InputMode;

class NumericDocument extends PlainDocument implements InputMode {
    @Override
    public void insertString(int offset, String str, AttributeSet a)
            throws BadLocationException {
        if (str == null)
            return;
        String okChars = allowedChars;
        // Every character of the inserted string must belong to the allowed set.
        for (int i = 0; i < str.length(); i++) {
            if (okChars.indexOf(str.charAt(i)) == -1)
                return;
        }
        super.insertString(offset, str, a);
    }

    public int getMode() {
        return 4;
    }

    private static final String allowedChars = "0123456789,.-";
}
