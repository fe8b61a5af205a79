/*
 * Modal progress dialog shown during login, with a 300-pixel-wide progress bar above a row holding
 * a status message and a Cancel button. Callers set the bar's maximum, its current value and the
 * message text while login runs, and pressing Cancel asks the LoginProcess singleton to cancel.
 * The dialog is owned by the application's main frame when an AppContext exists, and closing it
 * from the window decoration does nothing.
 */
package jclient.login;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import jclient.AppContext;

import veldaren.BaseDialog;
import veldaren.DialogSupport;

import jutils.ComponentOwner;
import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagButton;

//----------------------------------------------------------------------------
class LoginProgressDialog  extends BaseDialog implements ComponentOwner, ActionListener {
    private final JLabel messageLabel = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar();

    // ---------------------------------------------------------------------------
    protected LoginProgressDialog() {
        // The owner frame comes from a static helper because it must be passed to the superclass
        // constructor before any instance field exists.
        super(getOwnerFrame(), ActionTags.LOGIN_PROGRESS.getText());
        setModal(true);
        // The window close control is ignored, so the user stops login through the Cancel button,
        // which routes to LoginProcess.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setContentPane(buildPanel());
        setResizable(false);
        pack();
        StringUtils.registerWindow(this);
        DialogSupport.install(this, true);
    }

    /**
     * Returns null when no AppContext instance exists yet, and the dialog is then created without
     * an owner frame.
     */
    private static JFrame getOwnerFrame() {
        AppContext client = AppContext.getInstance();
        if (client == null) {
            return null;
        }
        return client.getMainFrame();
    }

    // ---------------------------------------------------------------------------
    private Container buildPanel() {
        JPanel cancelPanel = SwingUiUtils.createBoxPanel(BoxLayout.X_AXIS);
        cancelPanel.add(messageLabel);
        cancelPanel.add(Box.createHorizontalGlue());

        TagButton cancelButton = new TagButton(ActionTags.CANCEL);
        cancelButton.addActionListener(this);
        cancelPanel.add(cancelButton);

        JPanel panel = SwingUiUtils.createBoxPanel(BoxLayout.Y_AXIS);
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Only the width is fixed at 300; the bar keeps its own preferred height.
        progressBar.setPreferredSize(new Dimension(300, progressBar.getPreferredSize().height));
        panel.add(progressBar);
        panel.add(Box.createVerticalGlue());
        panel.add(Box.createVerticalStrut(10));
        panel.add(cancelPanel);

        return panel;
    }

    // ---------------------------------------------------------------------------
    public void setMessage(String message) {
        messageLabel.setText(message);
        messageLabel.repaint();
    }

    // ---------------------------------------------------------------------------
    public void setMaximum(int number) {
        progressBar.setMaximum(number);
    }

    // ---------------------------------------------------------------------------
    public void setProgress(int val) {
        progressBar.setValue(val);
    }

    // ---------------------------------------------------------------------------
    public void actionPerformed(ActionEvent e) {
        // Cancelling is delegated to the LoginProcess singleton; this handler does not hide the
        // dialog itself.
        LoginProcess.getInstance().cancel();
    }
}
