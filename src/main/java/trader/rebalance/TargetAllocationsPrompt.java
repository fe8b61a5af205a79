package trader.rebalance;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ji18n.Language;

/**
 * Asks whether money invested in a model follows the model's target allocations or its current
 * positions. Closing the dialog keeps current positions.
 */
public class TargetAllocationsPrompt extends JDialog {
    private final JRadioButton targetButton = new JRadioButton(Language.getText("Use_target_allocations"));
    private final JRadioButton positionButton = new JRadioButton(Language.getText("Use_current_positions"));
    /**
     * Stays POSITION until OK is pressed, so closing the dialog any other way leaves this answer.
     */
    private InvestUsingTargetAllocationsDlg$State state = InvestUsingTargetAllocationsDlg$State.POSITION;

    public TargetAllocationsPrompt(JFrame owner) {
        // Modal, so showDialog blocks until the dialog is disposed.
        super(owner, Language.getText("Invest_in_models"), true);
        ButtonGroup group = new ButtonGroup();
        group.add(targetButton);
        group.add(positionButton);
        // Target allocations are preselected, so pressing OK without a change answers TARGET.
        targetButton.setSelected(true);

        JPanel choices = new JPanel();
        choices.setLayout(new BoxLayout(choices, BoxLayout.PAGE_AXIS));
        choices.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        choices.add(targetButton);
        choices.add(positionButton);

        JButton ok = new JButton(Language.getText("OK"));
        ok.addActionListener(e -> {
            state = targetButton.isSelected() ? InvestUsingTargetAllocationsDlg$State.TARGET
                    : InvestUsingTargetAllocationsDlg$State.POSITION;
            // The state is set before dispose, so it is in place when showDialog returns.
            dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);

        getContentPane().add(choices, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Enter presses OK.
        getRootPane().setDefaultButton(ok);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(owner);
    }

    /** Shows the dialog and returns once the user has answered or closed it. */
    public void showDialog() {
        setVisible(true);
    }

    public InvestUsingTargetAllocationsDlg$State getState() {
        return state;
    }
}
