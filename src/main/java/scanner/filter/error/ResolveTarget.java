package scanner.filter.error;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import trader.common.document.ValidatingDocument;

/**
 * A filter field with an error text: its document's validity colours the field and, through its
 * FocusFilter, shows or hides the error tooltip.
 */
public class ResolveTarget extends JPanel implements FilterHost {

    private final JTextField field;
    private final String errorText;
    private FocusFilter filter;
    /** True while the field is invalid and its error is shown. */
    private boolean pinned;

    public ResolveTarget(ValidatingDocument document, String errorText) {
        super(new BorderLayout());
        this.errorText = errorText;
        // With null text and 0 columns the field shows the document's content as it is.
        field = new JTextField(document, null, 0);
        add(field, BorderLayout.CENTER);
        // Starts pinned when the document is already invalid, before any validity event arrives.
        pinned = !document.isValid();
        document.addValidityListener(new DocumentColorListener(this));
    }

    public JTextField getField() {
        return field;
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        // Swing can call setBackground during JPanel construction, before field is assigned.
        if (field != null) {
            field.setBackground(bg);
        }
    }

    public JComponent getComponent() {
        return field;
    }

    public String getText() {
        // The error text is given only while pinned; null means there is nothing to show.
        return pinned ? errorText : null;
    }

    public boolean isActive() {
        return pinned;
    }

    public void setFilter(FocusFilter filter) {
        this.filter = filter;
    }

    static FocusFilter getFilter(ResolveTarget target) {
        return target.filter;
    }

    static boolean isPinned(ResolveTarget target) {
        return target.pinned;
    }

    static void applyState(ResolveTarget target, boolean invalid) {
        // Only the flag changes here; showing or hiding the tooltip is up to the caller.
        target.pinned = invalid;
    }
}
