package feature.configure.panels.custom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import trader.common.tag.ActionTag;

/** A button titled by the tag that shows the help of the callback next to itself. */
class HelpButton extends JButton {

    HelpButton(ActionTag tag, final HelpCallback callback, Object context) {
        super(tag.getText());
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The button itself is passed as the help area, so the help appears next to it.
                callback.showHelp(HelpButton.this);
            }
        });
    }
}
