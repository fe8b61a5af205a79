package jcolumn;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import trader.common.document.AsciiDocument;

import org.junit.Test;

/** Typing a symbol in place: Delete or Insert on an empty symbol cell is left to the table. */
public class UnderlyingTextFieldTest {

    /**
     * Sends a key press through the field's own key bindings and returns whether the field
     * consumed it.
     */
    private static boolean press(UnderlyingTextField field, int keyCode) {
        KeyEvent event = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
        return field.processKeyBinding(KeyStroke.getKeyStrokeForEvent(event), event, JComponent.WHEN_FOCUSED, true);
    }

    @Test
    public void deleteOnAnEmptyFieldIsNotConsumedSoTheTableCanDeleteTheRow() throws Exception {
        boolean[] results = new boolean[3];
        // The Swing field is made and used on the event thread; results come out through the array
        // because the lambda cannot assign locals.
        SwingUtilities.invokeAndWait(() -> {
            UnderlyingTextField field = new UnderlyingTextField(null, new AsciiDocument(0, false));
            // Delete on an empty field is not consumed.
            results[0] = press(field, KeyEvent.VK_DELETE);
            field.setText("IBM");
            field.setCaretPosition(0);
            // With text in the field, Delete is consumed by the field.
            results[1] = press(field, KeyEvent.VK_DELETE);
            field.setText("");
            // Backspace on an empty field is still consumed by the field.
            results[2] = press(field, KeyEvent.VK_BACK_SPACE);
        });
        assertFalse(results[0]);
        assertTrue(results[1]);
        assertTrue(results[2]);
    }
}
