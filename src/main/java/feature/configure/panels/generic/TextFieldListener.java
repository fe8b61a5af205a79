package feature.configure.panels.generic;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Tells a field panel's listener of every edit of its text field. */
class TextFieldListener implements DocumentListener {

    final FieldPanel panel;
    final ValueListener listener;

    TextFieldListener(FieldPanel panel, ValueListener listener) {
        this.panel = panel;
        this.listener = listener;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Each insert reports, so typing a word reports once per keystroke.
        listener.valueChanged(panel);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        listener.valueChanged(panel);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        // Attribute changes report too, even though the text stays the same.
        listener.valueChanged(panel);
    }
}
