package trader.common.qfilter;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field whose text filters a view; the listeners are told of every change of the text.
 */
public class QuickFilterPanel extends JPanel {
    private final JTextField editor;
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being told of a change.
     */
    private final List<QuickFilterListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * True only while setText runs with notify false; while it is set, textChanged tells no one.
     */
    private boolean quiet;

    public QuickFilterPanel(JTextField editor, String hint) {
        super(new BorderLayout());
        this.editor = editor;
        editor.setToolTipText(hint);
        add(editor, BorderLayout.CENTER);
        // Insert, remove and change all count, so typing, deleting and replacing text each notify
        // the listeners.
        editor.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                textChanged();
            }
        });
    }

    public JTextField getEditor() {
        return editor;
    }

    public String getText() {
        return editor.getText();
    }

    /** Sets the text; the listeners are told only when notify is true. */
    public void setText(String text, boolean notify) {
        // A notified setText over existing text fires twice: once with the old text removed, then
        // again with the new text, for example "" and then "ab".
        quiet = !notify;
        try {
            editor.setText(text);
        } finally {
            quiet = false;
        }
    }

    /** Shows the text without telling the listeners. */
    public void showText(String text) {
        setText(text, false);
    }

    public void clear() {
        // Unlike showText, clearing notifies the listeners.
        editor.setText("");
    }

    public void addFilterListener(QuickFilterListener l) {
        listeners.add(l);
    }

    public void removeFilterListener(QuickFilterListener l) {
        listeners.remove(l);
    }

    private void textChanged() {
        if (quiet) {
            return;
        }
        FilterEvent event = new FilterEvent(this, editor.getText());
        for (QuickFilterListener l : listeners) {
            l.onFilterChanged(event);
        }
    }
}
