package feature.blotter.crossorder;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The buttons of the cross order dialog: Preview, Transmit, Accept and Close.
 */
class CrossButtonBar extends JPanel {
    private static final long serialVersionUID = 1L;

    private final BlotterCrossOrderDialog owner;
    private final List<JButton> buttons = new ArrayList<JButton>();
    private final ActionListener actions = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            // Commands are the untranslated keys, so matching works whatever the display language.
            String command = e.getActionCommand();
            if ("Preview".equals(command)) {
                owner.onPreview();
            } else if ("Transmit".equals(command)) {
                owner.onTransmit();
            } else if ("Accept".equals(command)) {
                owner.onAccept();
            } else {
                // Close, and any unknown command, aborts the dialog.
                owner.onAbort();
            }
        }
    };

    CrossButtonBar(BlotterCrossOrderDialog owner) {
        super(new FlowLayout(FlowLayout.RIGHT));
        this.owner = owner;
        // The array order is the left-to-right order of the buttons.
        for (String key : new String[] { "Preview", "Transmit", "Accept", "Close" }) {
            JButton button = new JButton(Language.get(key));
            button.setActionCommand(key);
            button.addActionListener(actions);
            buttons.add(button);
            add(button);
        }
    }

    List<JButton> getButtons() {
        return buttons;
    }

    /** The buttons no longer act on the dialog. */
    void release() {
        for (JButton button : buttons) {
            // After release the buttons stay on screen, but clicks do nothing.
            button.removeActionListener(actions);
        }
    }
}
