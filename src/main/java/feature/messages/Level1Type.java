package feature.messages;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;

import trader.common.tag.ActionTags;

/**
 * The plain message dialog: the text and a single OK button.
 */
public class Level1Type extends MessageDialogBase {

    public Level1Type(Frame parent, Message messageHandler, String message) {
        super(parent, messageHandler, message);
    }

    public Level1Type(Dialog parent, Message messageHandler, String message) {
        super(parent, messageHandler, message);
    }

    @Override
    int getMode() {
        return 0;
    }

    @Override
    JPanel createButtonPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton ok = new JButton(ActionTags.ACTION_OK.getText());
        ok.addActionListener(e -> {
            // Both OK and closing the window answer 0, so callers see the same result either way.
            setResult(0);
            dispose();
        });
        panel.add(ok);
        // Enter presses OK.
        getRootPane().setDefaultButton(ok);
        return panel;
    }

    @Override
    void onWindowClosing() {
        setResult(0);
    }
}
