package tordenex;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import feature.messages.LoadingOptionMessage;

import ji18n.Language;

import tordenex.Basket.LoadingOptionSelection;

/**
 * Asks whether the orders of a loaded basket keep the accounts of the file or take the account
 * field's, and whether the choice is remembered. Closing the dialog cancels.
 */
public class LoadingOptionDialog extends JDialog {
    /**
     * Selected at start, so OK without a change keeps the file's accounts.
     */
    private final JRadioButton useFile = new JRadioButton(LoadingOptionMessage.useFileText, true);
    private final JRadioButton useAccountField = new JRadioButton(LoadingOptionMessage.useAccountFieldText);
    /**
     * Unticked at start.
     */
    private final JCheckBox remember = new JCheckBox(Language.translate("Hide_Msg"));
    /**
     * Stays CANCEL unless OK sets it, so closing the window reads as cancel.
     */
    private LoadingOptionSelection selection = LoadingOptionSelection.CANCEL;

    public LoadingOptionDialog(JFrame frame) {
        // Modal: setVisible(true) returns only once the dialog is disposed, so getSelection can be
        // read right after it.
        super(frame, true);
        // The group lets only one of the two choices be selected.
        ButtonGroup group = new ButtonGroup();
        group.add(useFile);
        group.add(useAccountField);
        JPanel choices = new JPanel();
        choices.setLayout(new BoxLayout(choices, BoxLayout.Y_AXIS));
        choices.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        choices.add(useFile);
        choices.add(useAccountField);
        choices.add(remember);
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The account field is used only when its button is chosen; otherwise the file's
                // accounts are used.
                selection = useAccountField.isSelected() ? LoadingOptionSelection.USE_VALUES_FROM_ACCOUNT_FIELD
                        : LoadingOptionSelection.USE_VALUES_FROM_FILE;
                dispose();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selection = LoadingOptionSelection.CANCEL;
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(choices, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing through the window leaves the selection at CANCEL.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        // Centred on the frame; a null frame centres it on the screen.
        setLocationRelativeTo(frame);
    }

    public LoadingOptionSelection getSelection() {
        return selection;
    }

    /** True when the user asked not to be asked again. */
    public boolean isRemembered() {
        // A cancel is never remembered, even with the box ticked, so the next load asks again.
        return remember.isSelected() && selection != LoadingOptionSelection.CANCEL;
    }
}
