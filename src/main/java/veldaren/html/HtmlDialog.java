package veldaren.html;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

/**
 * A small dialog showing an HTML notice next to a component; clicking a link in it tells the
 * listener, with the link's target as the action command.
 */
public class HtmlDialog extends JDialog {

    private final ActionListener listener;

    protected HtmlDialog(Window owner, String html, boolean modal, ActionListener listener) {
        // When modal, it blocks only its document's windows, i.e. the owner's window tree, not
        // other top-level windows.
        super(owner, modal ? ModalityType.DOCUMENT_MODAL : ModalityType.MODELESS);
        this.listener = listener;
        JEditorPane pane = new JEditorPane("text/html", html);
        pane.setEditable(false);
        pane.addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && this.listener != null) {
                // A relative href has no URL, so the raw href text is passed instead.
                String target = e.getURL() != null ? e.getURL().toString() : e.getDescription();
                this.listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, target));
            }
        });
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(pane), BorderLayout.CENTER);
        pack();
    }

    /** Opens the dialog beside the component and gives it back, so the caller can close it. */
    public static HtmlDialog show(String html, Component parent, boolean modal, ActionListener listener) {
        // With no parent the dialog has no owner and is centred on the screen.
        Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        HtmlDialog dialog = new HtmlDialog(owner, html, modal, listener);
        dialog.setLocationRelativeTo(parent);
        // Shown later, so a modal dialog does not block here and the caller gets it back first.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
        return dialog;
    }

    public void close() {
        setVisible(false);
        dispose();
    }
}
