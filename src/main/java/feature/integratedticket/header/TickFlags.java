package feature.integratedticket.header;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * The symbol editor selects its text when it gets the focus, and shows the current symbol again
 * when it loses the focus empty.
 */
class TickFlags implements FocusListener {
    final TicketHeaderPanel owner;
    final JTextField editor;

    TickFlags(TicketHeaderPanel owner, JTextField editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public void focusGained(FocusEvent e) {
        editor.selectAll();
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Text that is only blanks counts as empty; when no instrument is known yet, the editor
        // stays empty.
        if (editor.getText().trim().length() == 0 && owner.instrumentName != null) {
            editor.setText(owner.instrumentName);
        }
    }
}
