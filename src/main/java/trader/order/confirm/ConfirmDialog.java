package trader.order.confirm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import feature.messages.Message;

import jclient.Order;

import jfix.FixContext;

import ji18n.Language;

/**
 * Asks the user to confirm an order before it is sent. The static show asks with a plain
 * question; a dialog made for a message, an order and its context lays out its own panels above
 * the OK and Cancel buttons, and the stamp line of the confirmation when that is enabled.
 */
public class ConfirmDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    /** What the user chose: 0 when confirmed, 1 when cancelled; cancelled until the user chooses. */
    protected int result = 1;

    private final Message message;
    private final Order order;
    private final FixContext context;
    private final String key;
    private ConfirmListener listener;
    private boolean stampEnabled;
    private JPanel buttonPanel;
    private JPanel stampPanel;

    protected ConfirmDialog(JDialog owner, Message message, Order order, FixContext context, String key) {
        // Modal, so setVisible blocks the caller until the dialog is disposed; result can be read
        // then.
        super(owner, true);
        this.message = message;
        this.order = order;
        this.context = context;
        this.key = key;
    }

    protected ConfirmDialog(JFrame owner, Message message, Order order, FixContext context, String key) {
        super(owner, true);
        this.message = message;
        this.order = order;
        this.context = context;
        this.key = key;
    }

    /** True when the user confirmed; the action has run then. */
    public static boolean show(Component source, Order order, Runnable onConfirmed) {
        // The order must not be null; its description goes on the line after the question.
        String text = Language.get("Confirm_order_submit") + "\n" + order.getDescription();
        int result = JOptionPane.showConfirmDialog(source, text, Language.get("Transmit"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Cancel and closing the box both count as not confirmed, and the action never runs then.
        if (result != JOptionPane.OK_OPTION) {
            return false;
        }
        onConfirmed.run();
        return true;
    }

    /** Sets the dialog up: its title, Cancel when it is closed, and the header naming what is confirmed. */
    protected void initialize() {
        setTitle(Language.get("Transmit"));
        // Closing by the window button disposes without calling close, so result stays 1 and the
        // listener hears nothing.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel header = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // key is a language key; its translated text becomes the header.
        header.add(new JLabel(Language.get(key)));
        addHeaderPanel(header);
    }

    /** Puts a header panel above the dialog's panels. */
    protected void addHeaderPanel(JPanel panel) {
        // A BorderLayout keeps one component in NORTH, so a later header takes the place of an
        // earlier one.
        getContentPane().add(panel, BorderLayout.NORTH);
    }

    public Message getMessage() {
        return message;
    }

    /** The order confirmed. */
    public Order getOrder() {
        return order;
    }

    /** The context the order is confirmed in; the session's own when none was given. */
    public FixContext getContext() {
        return context != null ? context : FixContext.DEFAULT;
    }

    public ConfirmListener getListener() {
        return listener;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /** Whether the stamp line (when the order was confirmed) is shown above the buttons. */
    public boolean isStampEnabled() {
        return stampEnabled;
    }

    public void setStampEnabled(boolean stampEnabled) {
        this.stampEnabled = stampEnabled;
    }

    /** The stamp line: the time the dialog was shown. */
    public JPanel getStampPanel() {
        // Built once, so the time shown is when the panel was first asked for, not each later
        // showing.
        if (stampPanel == null) {
            stampPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            // Time of day only, in the default time zone, with no date part.
            stampPanel.add(new JLabel(new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date())));
        }
        return stampPanel;
    }

    /** The OK and Cancel buttons: each sets the result, tells the listener and closes the dialog. */
    public JPanel getButtonPanel() {
        // Built once, so asking again returns the same buttons instead of adding a second pair.
        if (buttonPanel == null) {
            buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JButton ok = new JButton(Language.get("OK"));
            ok.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    close(0);
                }
            });
            JButton cancel = new JButton(Language.get("Cancel"));
            cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    close(1);
                }
            });
            buttonPanel.add(ok);
            buttonPanel.add(cancel);
            // Enter presses OK, so the keyboard default is to confirm.
            getRootPane().setDefaultButton(ok);
        }
        return buttonPanel;
    }

    private void close(int answer) {
        // The result is set before the listener runs, so a listener reading it already sees the
        // answer.
        result = answer;
        if (listener != null) {
            if (answer == 0) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
        // Disposed last, so listener work runs while the modal caller is still blocked.
        dispose();
    }
}
