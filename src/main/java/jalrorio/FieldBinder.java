package jalrorio;

import javax.swing.text.JTextComponent;

import jalrorio.strategy.StrategyParameters;

/**
 * Binds the text fields of a strategy form to its parameters: each edit of a bound field is
 * parsed and stored under the field's key, and an empty or unparsable field removes it.
 */
class FieldBinder {
    private StrategyParameters parameters;
    private JTextComponent activeField;

    FieldBinder(StrategyParameters parameters) {
        this.parameters = parameters;
    }

    /** Stores the field's text under the key, as text. */
    void bindText(final String key, JTextComponent field) {
        // Each call adds a listener, so binding one field twice stores its value twice.
        field.getDocument().addDocumentListener(new FieldValueListener(this, key, field) {
            public Object parseValue(JTextComponent component) {
                String text = component.getText().trim();
                // Text that is empty after trimming gives null, which removes the key.
                return text.length() == 0 ? null : text;
            }
        });
    }

    /** Stores the field's text under the key as a number; text that is no number removes it. */
    void bindNumber(final String key, JTextComponent field) {
        field.getDocument().addDocumentListener(new FieldValueListener(this, key, field) {
            public Object parseValue(JTextComponent component) {
                try {
                    // Surrounding spaces are ignored; an empty field fails to parse and gives
                    // null.
                    return Double.valueOf(component.getText().trim());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        });
    }

    void setParameters(StrategyParameters parameters) {
        // Later edits go into the new parameters; values stored before stay where they are.
        this.parameters = parameters;
    }

    /** The field whose edit is being taken in; null between edits. */
    JTextComponent getActiveField() {
        return activeField;
    }

    static StrategyParameters getParameters(FieldBinder binder) {
        return binder.parameters;
    }

    static void setActiveField(FieldBinder binder, JTextComponent field) {
        binder.activeField = field;
    }
}
