package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import veldaren.table.ListSource;

/**
 * Text field that shows a value's text while keeping the value itself. Value listeners hear of
 * each new value; the edit listener hears of each change the user types. A list source may offer
 * choices for the field in a popup.
 */
public class TextEditor extends JTextField {

    private final List valueListeners = new ArrayList();
    /**
     * Kept as one instance so that setDocument can remove it from the old document.
     */
    private final DocumentListener documentListener = new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
            edited();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            edited();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            edited();
        }
    };
    private Object value;
    private EditListener editListener;
    private ListSource listSource;
    private boolean settingValue;

    public TextEditor() {
        // The document set during construction got no listener, because this field was still null
        // then, so it is added here.
        getDocument().addDocumentListener(this.documentListener);
    }

    @Override
    public void setDocument(Document doc) {
        Document old = getDocument();
        // The null check is needed because JTextField's constructor calls setDocument before this
        // field is assigned.
        if (old != null && this.documentListener != null) {
            old.removeDocumentListener(this.documentListener);
        }
        super.setDocument(doc);
        if (doc != null && this.documentListener != null) {
            doc.addDocumentListener(this.documentListener);
        }
    }

    /** Shows the text; the value becomes the text itself. */
    public void setValue(String text) {
        setValue(text, text);
    }

    /** Shows the text for the value and tells the value listeners. */
    public void setValue(String text, Object newValue) {
        // Keeps the edit listener from hearing text set by code. finally clears the flag even if
        // setText throws.
        this.settingValue = true;
        try {
            setText(text);
        } finally {
            this.settingValue = false;
        }
        // The value is stored after the text, so during setText's document events getValue still
        // returns the old value.
        this.value = newValue;
        // Listeners are told in the order they were added. One added twice is told twice.
        for (Object listener : this.valueListeners) {
            ((ListSource) listener).onSelect(newValue);
        }
    }

    public Object getValue() {
        return this.value;
    }

    public void addValueListener(ListSource listener) {
        this.valueListeners.add(listener);
    }

    public void removeValueListener(ListSource listener) {
        this.valueListeners.remove(listener);
    }

    public void setEditListener(EditListener listener) {
        this.editListener = listener;
    }

    public void setListSource(ListSource source) {
        this.listSource = source;
    }

    public ListSource getListSource() {
        return this.listSource;
    }

    /**
     * Closes the choice popup of the field. The popup belongs to the list source, so the field
     * only gives the focus back to itself when it lost it to the popup.
     */
    public void closePopup() {
        // Focus is taken back only when the field has a list source, has lost focus, and is inside
        // a window.
        if (this.listSource != null && !hasFocus() && SwingUtilities.getWindowAncestor(this) != null) {
            requestFocusInWindow();
        }
    }

    private void edited() {
        // Only typed changes reach the listener; text set through setValue is skipped. Attribute
        // changes count as edits too.
        if (!this.settingValue && this.editListener != null) {
            this.editListener.textEdited(this);
        }
    }
}
