package pelbetec;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import jclient.DataRecord;

import trader.common.tag.ActionTags;

/**
 * Lets the user adjust the factor of a combo record; it opens when it is made, OK stores the new
 * factor on the record and Cancel leaves it as it was.
 */
public class ComboFactorDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final DataRecord record;
    private final JSpinner factor;

    public ComboFactorDialog(Frame owner, DataRecord record) {
        // Modeless: the constructor returns while the dialog is still open, and the record changes
        // only when OK is pressed later.
        super(owner, ActionTags.ADJUST_COMBO_FACTOR.getText(), false);
        this.record = record;
        // Starts at the record's factor but never below 1, so a factor of 0 or -3 shows as 1; the
        // range is 1 to Integer.MAX_VALUE in steps of 1.
        factor = new JSpinner(new SpinnerNumberModel(Math.max(1, record.getComboFactor()), 1, Integer.MAX_VALUE, 1));
        JPanel center = new JPanel(new BorderLayout(5, 0));
        center.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        center.add(new JLabel("Factor"), BorderLayout.WEST);
        center.add(factor, BorderLayout.CENTER);
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> apply());
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(center, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Enter presses OK.
        getRootPane().setDefaultButton(ok);
        // Closing the window acts as Cancel and leaves the record unchanged.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
        // Shown from the constructor, so making a dialog opens it; pack and placement come first
        // so it appears at its final size and place.
        setVisible(true);
    }

    /** Stores the chosen factor on the record and closes the dialog. */
    private void apply() {
        record.setComboFactor(((Number) factor.getValue()).intValue());
        dispose();
    }
}
