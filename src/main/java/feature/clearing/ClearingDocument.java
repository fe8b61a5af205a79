package feature.clearing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import trader.common.document.AsciiDocument;

/**
 * The text of an editable clearing field: typed text is searched in the clearing choices, so the
 * popup is closed while the field's model writes the selected clearing into it.
 */
class ClearingDocument extends AsciiDocument {
    private final ClearingComboBox owner;

    ClearingDocument(ClearingComboBox owner) {
        this.owner = owner;
    }

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // The popup is hidden only while the state's flag is on, that is, while the model writes
        // the selected clearing. Plain typing leaves it open.
        if (owner.getState() != null && owner.getState().isFlag() && owner.isPopupVisible()) {
            owner.hidePopup();
        }
        // The text is inserted in every case.
        super.insertString(offs, str, a);
    }
}
