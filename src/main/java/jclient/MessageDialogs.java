package jclient;

import java.awt.Component;

import javax.swing.JOptionPane;

import feature.messages.Message;

/**
 * Returned by {@link FrameManager#getMessageDialogs()}: shows warnings the user may turn off.
 */
public class MessageDialogs {

    /** Shows the warning over the parent (the main window when null), unless its message is disabled. */
    public void showWarning(Component parent, String text, String title, Message message) {
        // A null message can't be switched off, so its warning always shows. A disabled one shows
        // nothing.
        if (message != null && !message.isEnabled()) {
            return;
        }
        // showMessageDialog is modal, so the caller waits here until the user closes the dialog.
        JOptionPane.showMessageDialog(parent != null ? parent : AppContext.getMainFrame(), text, title,
                JOptionPane.WARNING_MESSAGE);
    }
}
