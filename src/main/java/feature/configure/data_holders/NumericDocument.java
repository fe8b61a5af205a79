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
        // indexOf tests whether the whole inserted string is a substring of the allowed set, so
        // single characters pass but a pasted "12" fails while "123" passes.
        if (okChars.indexOf(str) != -1) {
            super.insertString(offset, str, a);
        }
    }

    public int getMode() {
        return 4;
    }

    private static final String allowedChars = "0123456789,.-";
}
