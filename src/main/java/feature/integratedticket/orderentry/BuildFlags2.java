package feature.integratedticket.orderentry;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Binding of a text field: its text is the value.
 */
class BuildFlags2 extends SymbolAddPanel implements DocumentListener {
    private final JTextField field;

    /** The access argument is not used. */
    BuildFlags2(JTextField field, Object access) {
        super(field);
        this.field = field;
        // Every insert or remove in the document counts as a change, including the ones made by
        // applyValue's setText.
        field.getDocument().addDocumentListener(this);
    }

    Object getValue() {
        return field.getText();
    }

    void applyValue(Object value) {
        // A null value shows as an empty field; any other value shows as its toString.
        field.setText(value == null ? "" : value.toString());
    }

    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    /**
     * Attribute changes are not text changes, so they are not reported.
     */
    public void changedUpdate(DocumentEvent e) {
    }
}
