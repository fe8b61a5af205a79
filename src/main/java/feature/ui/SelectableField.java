package feature.ui;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that reports every change of its text through onTextChanged, so a filter can
 * follow the typing without a separate apply step.
 */
public class SelectableField extends JTextField {
    private static final long serialVersionUID = 1L;

    public SelectableField(int columns) {
        super(columns);
        // Every document change, attribute changes included, reports the whole current text.
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { changed(); }
            public void removeUpdate(DocumentEvent e) { changed(); }
            public void changedUpdate(DocumentEvent e) { changed(); }
        });
    }

    private void changed() {
        onTextChanged(getText());
    }

    /** The text changed; nothing by default. */
    protected void onTextChanged(String text) {
    }

    /** Empties the field; onTextChanged hears of it with an empty text. */
    public void clear() {
        // setText on an empty field fires no document event, so the empty text is reported
        // directly; otherwise the removal event reports it.
        if (getText().length() == 0) {
            onTextChanged("");
        } else {
            setText("");
        }
    }
}
