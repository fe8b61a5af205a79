package talrenex.filter;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Tells the filter that its text was edited.
 */
class TextFilterListener implements DocumentListener {
    final TextFilter filter;

    TextFilterListener(TextFilter filter) {
        this.filter = filter;
    }

    public void insertUpdate(DocumentEvent e) {
        filter.changed();
    }

    public void removeUpdate(DocumentEvent e) {
        filter.changed();
    }

    public void changedUpdate(DocumentEvent e) {
        filter.changed();
    }
}
