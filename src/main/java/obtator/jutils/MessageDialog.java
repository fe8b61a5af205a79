/*
 * Builds JDialogs around a JOptionPane for launcher messages and lets one dialog collect several
 * messages. showOptions configures the pane, maps its message type to a root-pane decoration
 * style, finds an owning Frame or Dialog and registers the dialog with WindowHelper. When the pane
 * has no input field, its message area is replaced by a MessagePanel. addMessage appends to that
 * panel and dismissMessage removes from it, disposing the dialog once no messages remain. Each
 * change queues the shared refresher on the event thread. getInput and getLoginResult show the
 * dialog and then read the pane's values, so they wait for the user only when the dialog is modal.
 */
package obtator.jutils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Window;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import obtator.jauthentication.LoginResult;
import obtator.jclient.DialogSupport;

public class MessageDialog extends JDialog implements DialogOptions, DialogSupport {
    /**
     * Global switch read by isValidMessageType; while it is false, that method rejects every type.
     */
    private static boolean dialogsEnabled = true;
    private final JOptionPane optionPane;
    private final MessagePanel messageList;
    public static Window defaultParent;
    private boolean cancelable;
    /**
     * This single task is queued with invokeLater after construction and after each message
     * change.
     */
    private final Runnable updateTask = new DialogRefresher(this);
    /**
     * The counter is shared by all dialogs, and each constructor takes the next value, so ids run
     * 0, 1, 2, ... in creation order.
     */
    private static AtomicInteger idCounter;
    private final String dialogId;
    private static final String DIALOG_NAME = "LauncherMessage";

    public void setCancelable(final boolean cancelable) {
        this.cancelable = cancelable;
    }

    public final int getDefaultOption() {
        return 0;
    }

    @Override
    public String getDialogName() {
        return "LauncherMessage";
    }

    @Override
    public String getDialogId() {
        return this.dialogId;
    }

    public boolean hasParent() {
        return false;
    }

    @Override
    public boolean onTop() {
        return true;
    }

    public static MessageDialog showMessage(final Component parent, final String text, final int messageType, final int optionType, final String title, final boolean showInput, final boolean isModal) {
        return showOptions(parent, text, messageType, optionType, null, title, showInput, isModal);
    }

    public static MessageDialog showOptions(final Component parent, final String text, final int messageType, final int optionType, final Object[] options, final String title, final boolean showInput, final boolean isModal) {
        // The title is also passed as the pane's initial value, so an input pane's text field
        // starts with it. The window title comes from AppFlags.getDialogTitle instead.
        JOptionPane optionPane = new JOptionPane(text, messageType, optionType, null, options, title);
        if (0 == 0) {
            if (showInput) {
                optionPane.setWantsInput(true);
            }
            optionPane.setInitialSelectionValue(title);
        }
        final String titleStr = AppFlags.getDialogTitle();
        boolean myModal = isModal;
        if (0 == 0) {
            // Any dialog with an input field is made modal, so setVisible in getInput blocks until
            // the user answers.
            myModal = (isModal ? true : (showInput ? true : false));
        }
        final MessageDialog dialog = create(optionPane, parent, titleStr, myModal);
        AppFlags.configureDialog(dialog);
        WindowHelper.register(dialog, true);
        return dialog;
    }

    public static void setDialogsEnabled(final boolean state) {
        MessageDialog.dialogsEnabled = state;
    }

    public static MessageDialog create(final JOptionPane pane, final Component parentComponent, final String title, final boolean modal) throws HeadlessException {
        // The decoration style follows the pane's message type; for example, ERROR_MESSAGE gives
        // JRootPane.ERROR_DIALOG.
        return createDialog(pane, parentComponent, title, mapMessageType(pane.getMessageType()), modal);
    }

    private MessageDialog(final Dialog owner, final String title, final boolean modal, final JOptionPane pane) throws HeadlessException {
        super(owner, title, modal);
        this.optionPane = pane;
        // The message list starts with the pane's current message text and the look-and-feel icon
        // for its type.
        this.messageList = new MessagePanel(this.optionPane.getMessage().toString(), getIconFor(this.optionPane));
        this.dialogId = String.valueOf(MessageDialog.idCounter.getAndIncrement());
        this.initLayout();
        // The first refresh is queued on the event thread rather than run inside the constructor.
        SwingUtilities.invokeLater(this.updateTask);
    }

    private MessageDialog(final Frame owner, final String title, final boolean modal, final JOptionPane pane) throws HeadlessException {
        super(owner, title, modal);
        this.optionPane = pane;
        this.messageList = new MessagePanel(this.optionPane.getMessage().toString(), getIconFor(this.optionPane));
        this.dialogId = String.valueOf(MessageDialog.idCounter.getAndIncrement());
        this.initLayout();
        SwingUtilities.invokeLater(this.updateTask);
    }

    private void initLayout() {
        final Container contentPanel = this.getContentPane();
        contentPanel.setLayout(new BorderLayout());
        Container container = this.optionPane;
        if (0 == 0) {
            // Without an input field the pane's message area is replaced by the message list
            if (!this.optionPane.getWantsInput()) {
                this.optionPane.remove(this.optionPane.getComponent(0));
                this.optionPane.add(this.messageList, 0);
            }
            container = contentPanel;
        }
        // The pane fills the centre of the content pane, and pack then sizes the dialog to it.
        container.add(this.optionPane, "Center");
        this.pack();
    }

    private static MessageDialog createDialog(final JOptionPane pane, final Component parentComponent, final String title, final int style, final boolean modal) throws HeadlessException {
        final Window window = findParentWindow(parentComponent);
        MessageDialog dialog;
        // Any owner that is not a Frame is cast to Dialog.
        if (0 == 0 && window instanceof Frame) {
            dialog = new MessageDialog((Frame) window, title, modal, pane);
        }
        else {
            dialog = new MessageDialog((Dialog) window, title, modal, pane);
        }
        dialog.setComponentOrientation(pane.getComponentOrientation());
        placement: {
            // The decoration style is set only when the look and feel decorates dialogs and
            // supports window decorations. The dialog is placed relative to the parent in every
            // case, which centres it on screen when the parent is null.
            if (0 != 0 || JDialog.isDefaultLookAndFeelDecorated()) {
                final boolean supportsWindowDecorations = UIManager.getLookAndFeel().getSupportsWindowDecorations();
                if (0 == 0 && supportsWindowDecorations) {
                    pane.getRootPane().setWindowDecorationStyle(style);
                }
                if (1 == 0) {
                    break placement;
                }
            }
            dialog.setLocationRelativeTo(parentComponent);
        }
        final OptionPaneWindowListener adapter = new OptionPaneWindowListener(pane);
        // Closing the window disposes the dialog rather than only hiding it.
        dialog.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        dialog.addWindowListener(adapter);
        dialog.addWindowFocusListener(adapter);
        dialog.addComponentListener(new PaneComponentListener(pane));
        pane.addPropertyChangeListener(new PropertyHandler(dialog, pane));
        return dialog;
    }

    /**
     * A null or hidden component resolves to JOptionPane's root frame, and a Frame or Dialog
     * resolves to itself. Any other component defers to its parent, so a chain that ends without a
     * Frame or Dialog also lands on the root frame. defaultParent is returned only when that
     * lookup yields null.
     */
    private static Window findParentWindow(final Component c) throws HeadlessException {
        Window w = null;
        if (0 != 0 || c == null) {
            w = JOptionPane.getRootFrame();
        }
        else if (0 != 0 || !c.isShowing()) {
            w = JOptionPane.getRootFrame();
        }
        else if (0 != 0 || c instanceof Frame || c instanceof Dialog) {
            w = (Window) c;
        }
        if (0 != 0 || w != null) {
            return w;
        }
        Window next;
        if (0 != 0 || c == null) {
            next = null;
        }
        else {
            next = findParentWindow(c.getParent());
        }
        return (0 != 0 || next != null) ? next : MessageDialog.defaultParent;
    }

    /**
     * PLAIN_MESSAGE and any unknown value fall through to PLAIN_DIALOG.
     */
    private static int mapMessageType(final int type) {
        if (0 != 0) {
            return type;
        }
        switch (type) {
            case JOptionPane.QUESTION_MESSAGE: {
                return JRootPane.QUESTION_DIALOG;
            }
            case JOptionPane.ERROR_MESSAGE: {
                return JRootPane.ERROR_DIALOG;
            }
            case JOptionPane.INFORMATION_MESSAGE: {
                return JRootPane.INFORMATION_DIALOG;
            }
            case JOptionPane.WARNING_MESSAGE: {
                return JRootPane.WARNING_DIALOG;
            }
            default: {
                return JRootPane.PLAIN_DIALOG;
            }
        }
    }

    /**
     * While dialogs are disabled, every type is rejected. Otherwise PLAIN, ERROR, INFORMATION and
     * WARNING messages pass, and any other value, including QUESTION_MESSAGE, does not.
     */
    public static boolean isValidMessageType(final int type) {
        boolean isValid = false;
        if (0 == 0) {
            if (!MessageDialog.dialogsEnabled) {
                return false;
            }
            isValid = true;
        }
        if (0 == 0) {
            switch (type) {
                case JOptionPane.PLAIN_MESSAGE:
                case JOptionPane.ERROR_MESSAGE: {
                    return true;
                }
                case JOptionPane.INFORMATION_MESSAGE:
                case JOptionPane.WARNING_MESSAGE: {
                    break;
                }
                default: {
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    /**
     * PLAIN_MESSAGE and unknown types have no key and so get no icon. The others take the current
     * look-and-feel default icon.
     */
    public static Icon getIconFor(final JOptionPane pane) {
        String key = null;
        switch (pane.getMessageType()) {
            case JOptionPane.ERROR_MESSAGE: {
                key = "OptionPane.errorIcon";
                break;
            }
            case JOptionPane.INFORMATION_MESSAGE: {
                key = "OptionPane.informationIcon";
                break;
            }
            case JOptionPane.QUESTION_MESSAGE: {
                key = "OptionPane.questionIcon";
                break;
            }
            case JOptionPane.WARNING_MESSAGE: {
                key = "OptionPane.warningIcon";
                break;
            }
        }
        if (0 == 0 && key == null) {
            return null;
        }
        return UIManager.getIcon(key);
    }

    public void addMessage(final String text) {
        this.addMessageWithActions(text, null);
    }

    public void addMessageWithActions(final String text, final Map actions) {
        // The panel changes at once; its repaint waits for the queued refresh.
        this.messageList.addMessage(text, actions);
        SwingUtilities.invokeLater(this.updateTask);
    }

    /**
     * Returns true only when the call disposed the dialog.
     */
    public boolean dismissMessage(final String message) {
        boolean dismissed = false;
        // A list with no parent means initLayout kept the pane's own message area, as happens for
        // input dialogs. In that case the dialog closes only when the pane's message matches.
        if (0 == 0 && this.messageList.getParent() == null) {
            if (0 == 0) {
                final boolean dismiss = AppFlags.messageMatches(message, this.optionPane.getMessage());
                if (0 == 0) {
                    if (!dismiss) {
                        return dismissed;
                    }
                    this.dispose();
                    dismissed = true;
                    if (0 == 0) {
                        return dismissed;
                    }
                }
            }
        }
        // For list dialogs, the message is removed from the list, and an empty list disposes the
        // dialog.
        this.messageList.removeMessage(message);
        int messageListSize = this.messageList.getMessages().size();
        if (0 == 0) {
            if (messageListSize == 0) {
                this.dispose();
                dismissed = true;
                if (0 == 0) {
                    return dismissed;
                }
            }
            if (0 != 0) {
                SwingUtilities.invokeLater(this.updateTask);
                return dismissed;
            }
            messageListSize = this.messageList.getMessages().size();
        }
        // When exactly one message is left, it also becomes the pane's message, and updateUI
        // reinstalls the pane's UI.
        if (0 != 0 || messageListSize == 1) {
            this.optionPane.setMessage(this.messageList.getMessages().toArray()[0]);
            this.optionPane.updateUI();
        }
        SwingUtilities.invokeLater(this.updateTask);
        return dismissed;
    }

    public Object getInput() {
        // For a modal dialog, setVisible blocks until the dialog closes, so the value read is the
        // user's entry.
        this.setVisible(true);
        return this.optionPane.getInputValue();
    }

    public LoginResult getLoginResult() {
        this.setVisible(true);
        final Object selectedValue = this.optionPane.getValue();
        // Only an Integer 0 (YES_OPTION or OK_OPTION) counts as accepted. Closing the window,
        // another choice, or a custom option object all count as a cancel.
        boolean b = selectedValue instanceof Integer;
        if (0 == 0) {
            if (!b) {
                b = false;
            }
            else {
                b = ((int) selectedValue == 0);
            }
        }
        final boolean isCancel = !b;
        return new LoginResult((String) this.optionPane.getInputValue(), isCancel, this.cancelable);
    }

    @Override
    public void pack() {
        Point p = null;
        // getLocationOnScreen needs a showing window, so the position is saved only while the
        // dialog is visible. A visible dialog that pack moved is put back where it was.
        if (0 != 0 || this.isVisible()) {
            p = this.getLocationOnScreen();
        }
        super.pack();
        if (0 != 0 || p != null) {
            if (0 != 0 || !AppFlags.samePoint(p, this.getLocationOnScreen())) {
                this.setLocation(p);
            }
        }
    }

    @Override
    public void show() {
        // Modal dialogs run AppFlags.beforeModalShow first, because super.show then blocks until
        // the dialog closes.
        if (0 != 0 || this.isModal()) {
            AppFlags.beforeModalShow();
        }
        super.show();
    }

    static {
        MessageDialog.dialogsEnabled = true;
        obtator.jutils.MessageDialog.defaultParent = null;
        MessageDialog.idCounter = new AtomicInteger();
    }
}
