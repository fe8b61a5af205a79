package feature.wizard;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * One step of a wizard: a titled panel whose content the step fills, a status line for its
 * messages, and a listener told whenever the step's input changes.
 */
public class WizardStep extends JPanel implements Step {

    /** The status line of a step. */
    public static class StatusLabel extends JLabel {

        StatusLabel() {
            // A single space instead of empty text keeps the label's height, so the layout does
            // not jump when a message appears.
            super(" ");
        }

        public void showMessage(String message) {
            // A null or empty message falls back to the space, just as clear does.
            setText(message == null || message.isEmpty() ? " " : message);
        }

        public void clear() {
            setText(" ");
        }
    }

    private final String title;
    private final JLabel header;
    private final JPanel contentPanel = new JPanel();
    private final StatusLabel statusLabel = new StatusLabel();
    /** Told of the choice of a button of the step; it tells the wizard listener. */
    private final java.awt.event.ActionListener buttonGroup = e -> fireStateChanged();
    /**
     * Only one listener is held, and setListener replaces it. With none set, changes go
     * unreported.
     */
    private WizardListener listener;

    /**
     * All three document events count as a change, including attribute-only changes.
     */
    private final DocumentListener documentListener = new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
            fireStateChanged();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            fireStateChanged();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            fireStateChanged();
        }
    };

    /**
     * The header, content and status line take the north, center and south of the border layout,
     * inside a 6-pixel empty border.
     */
    public WizardStep(String title) {
        super(new BorderLayout());
        this.title = title;
        this.header = new JLabel(title);
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        add(header, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        add(statusLabel, BorderLayout.SOUTH);
    }

    public String getTitle() {
        return title;
    }

    /** The title line of the step. */
    public JLabel getHeader() {
        return header;
    }

    public JPanel getContentPanel() {
        return contentPanel;
    }

    public java.awt.event.ActionListener getButtonGroup() {
        return buttonGroup;
    }

    public StatusLabel getStatusLabel() {
        return statusLabel;
    }

    public WizardListener getListener() {
        return listener;
    }

    public void setListener(WizardListener listener) {
        this.listener = listener;
    }

    /** A listener that tells the wizard listener of every change of a text field. */
    public DocumentListener getDocumentListener() {
        return documentListener;
    }

    public void clearError() {
        statusLabel.clear();
    }

    public void showError(String message) {
        statusLabel.showMessage(message);
    }

    /** True when the step's input can be taken; steps with checks override it. */
    protected boolean isInputValid() {
        return true;
    }

    protected void fireStateChanged() {
        // A step without a listener drops the change.
        if (listener != null) {
            listener.stateChanged();
        }
    }
}
