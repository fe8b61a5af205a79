package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import jhelp.HelpManager;

/**
 * The help button of a dialog: it opens the help topic set last.
 */
public class DialogHelpButton extends JButton {
    private String helpId;

    public DialogHelpButton() {
        super("Help");
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Skips clicks while no topic is set. The button starts enabled until setHelpId is
                // first called.
                if (helpId != null) {
                    HelpManager.getInstance().showMapId(helpId);
                }
            }
        });
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
        // A null topic disables the button.
        setEnabled(helpId != null);
    }

    public String getHelpId() {
        return helpId;
    }
}
