package feature.oats.data;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import feature.oats.dialog.OatsDialogPanel;

/**
 * Shows the special handling codes of the report an editor edits; codes typed in (separated by
 * commas or blanks) are written back to the report.
 */
public class SpecialHandlingCodesPanel extends JPanel {

    private final OatsDialogPanel owner;
    private final JTextField codesField = new JTextField(15);
    /**
     * True only while refresh writes the field, so store ignores the document events that setText
     * raises.
     */
    private boolean refreshing;

    public SpecialHandlingCodesPanel(OatsDialogPanel owner) {
        super(new BorderLayout());
        this.owner = owner;
        add(codesField, BorderLayout.CENTER);
        codesField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                store();
            }

            public void removeUpdate(DocumentEvent e) {
                store();
            }

            public void changedUpdate(DocumentEvent e) {
                store();
            }
        });
    }

    /** Shows the codes of the owner's current report. */
    public void refresh() {
        SpecialHandlingCodes codes = owner.getSpecialHandlingCodes();
        // Set before setText so the events it fires do not parse the shown text back into the
        // codes.
        refreshing = true;
        try {
            codesField.setText(codes == null ? "" : codes.toString());
            // With no report the field is disabled and shows "".
            codesField.setEnabled(codes != null);
        } finally {
            refreshing = false;
        }
    }

    private void store() {
        SpecialHandlingCodes codes = owner.getSpecialHandlingCodes();
        if (!refreshing && codes != null) {
            // Each edit parses the whole text again and replaces all codes; lower-case input is
            // stored upper case, but the field keeps the typed text until the next refresh.
            codes.setCodes(SpecialHandlingCodes.parse(codesField.getText()));
        }
    }
}
