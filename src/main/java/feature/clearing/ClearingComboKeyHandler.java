/*
 * Handles keyboard and focus events for the clearing combo box's text field. As a TextChangeTask,
 * its refreshPopup opens the popup when the focused field holds non-empty text that differs from
 * lastText; captureText can set lastText to the current text. While the popup is open, Escape or
 * Enter closes it, and Down or Up move the selection through the combo state. The state is flagged
 * as adjusting around each move, so isPrimary reports the change as key-driven. Losing focus to
 * anything but the popup refreshes the selection.
 */
package feature.clearing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import veldaren.TextChangeTask;

import jutils.StringUtils;

final class ClearingComboKeyHandler extends TextChangeTask
        implements KeyListener, FocusListener {
    private final ClearingComboBox owner;
    private boolean focusRequested;
    /**
     * Text recorded when the popup last opened or when captureText ran; the popup reopens only
     * when the field text differs from it.
     */
    private String lastText;

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void setFocusRequested(boolean b) {
        focusRequested = b;
    }

    public boolean isFocusRequested() {
        return focusRequested;
    }

    /** The clearing changes because this handler moves the selection by keys. */
    public boolean isPrimary() {
        return owner.getState().isAdjusting();
    }

    ClearingComboKeyHandler(ClearingComboBox outer) {
        owner = outer;
    }

    @Override
    public void refreshPopup() {
        JTextField textField = owner.getTextField();

        if (!textField.hasFocus()) {
            return;
        }

        textField = owner.getTextField();
        String newText = textField.getText();

        if (!StringUtils.isNotEmpty(newText)) {
            return;
        }

        if (owner.isPopupVisible()) {
            return;
        }

        // Example: typing "AB" and then "ABC" while the popup is closed opens it each time. If the
        // popup closes with "AB" still in the field, it does not reopen until the text changes.
        if (!StringUtils.matches(newText, lastText)) {
            lastText = newText;
            owner.showPopup();
            owner.getTextField().requestFocus();
        }
    }

    public void captureText() {
        lastText = owner.getTextField().getText();
    }

    public void keyPressed(KeyEvent key) {
        ClearingAccount2 clearing = null;

        // Keys are ignored while the popup is hidden, so the arrow keys only move the popup
        // selection.
        if (!owner.isPopupVisible()) {
            return;
        }

        if ((key.getKeyCode() == KeyEvent.VK_ESCAPE)
                || (key.getKeyCode() == KeyEvent.VK_ENTER)) {
            owner.hidePopup();
            return;
        } else if (key.getKeyCode() == KeyEvent.VK_DOWN) {
            clearing = owner.getState().selectNext();

            if (clearing != null) {
                // The adjusting flag is held only during the callback and the cell selection, so
                // listeners can tell through isPrimary that this handler caused the change.
                owner.getState().setAdjusting(true);
                ContractSelectionCallback.select(owner.getHandler(), clearing);
                // The table's selected row is selected again at column 0, so the highlighted cell
                // stays in the first column.
                owner.getHelper().selectCell(owner.getHelper().getSelectedRow(), 0);
                owner.getState().setAdjusting(false);
            }

            return;
        } else if (key.getKeyCode() == KeyEvent.VK_UP) {
            clearing = owner.getState().selectPrevious();

            // A null result from selectPrevious leaves the selection as it is.
            if (clearing == null) {
                return;
            }

            owner.getState().setAdjusting(true);
            ContractSelectionCallback.select(owner.getHandler(), clearing);
            owner.getHelper().selectCell(owner.getHelper().getSelectedRow(), 0);
            owner.getState().setAdjusting(false);
        }
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        // Focus moving into the popup does not count as leaving, so the selection is not refreshed
        // when the user moves to a popup entry.
        if (!(e.getOppositeComponent() instanceof ClearingPopup))
            owner.refreshSelection();
    }
}
