package feature.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import trader.alert.wizard.AlertWizard;
import trader.common.TraderException;

/**
 * The window of an alert wizard: the current step with Back, Next, Finish and Cancel buttons.
 * Closing the window drops the wizard's pages.
 */
public class WizardWindow extends JDialog implements WizardListener {

    private final AlertWizard wizard;
    private final JPanel stepPanel = new JPanel(new BorderLayout());
    private final JButton backButton = new JButton("Back");
    private final JButton nextButton = new JButton("Next");
    private final JButton finishButton = new JButton("Finish");
    private final JButton cancelButton = new JButton("Cancel");
    private WizardStep step;

    private WizardWindow(Window owner, AlertWizard wizard, boolean modal) {
        // A modal window blocks the whole application while it is shown. The two-argument open and
        // WizardLauncher use modeless.
        super(owner, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        this.wizard = wizard;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        buttons.add(cancelButton);
        getContentPane().add(stepPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        backButton.addActionListener(e -> {
            // The step is shown again after every move, because the wizard may hand back a
            // different step.
            wizard.previous();
            showStep();
        });
        nextButton.addActionListener(e -> {
            try {
                wizard.next();
                showStep();
            } catch (TraderException ex) {
                // A failed move keeps the current step and shows the message in its status line.
                step.showError(ex.getMessage());
            }
        });
        finishButton.addActionListener(e -> {
            try {
                wizard.finish();
                // The window is disposed only after finish succeeds.
                dispose();
            } catch (TraderException ex) {
                step.showError(ex.getMessage());
            }
        });
        cancelButton.addActionListener(e -> dispose());
        // The first step is in place during construction, so pack in open sizes the window to it.
        showStep();
    }

    /** Shows the wizard in a window over the component's window. */
    public static WizardWindow open(AlertWizard wizard, Component owner, boolean modal) {
        Window window = owner == null || owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner);
        WizardWindow w = new WizardWindow(window, wizard, modal);
        w.pack();
        w.setLocationRelativeTo(owner);
        w.setVisible(true);
        return w;
    }

    /** Shows the wizard in a window that leaves the others usable. */
    public static WizardWindow open(AlertWizard wizard, Component owner) {
        return open(wizard, owner, false);
    }

    private void showStep() {
        stepPanel.removeAll();
        // This passes the window, which is a WizardListener, to the wizard; the step returned is
        // the one shown.
        step = wizard.attach(this);
        stepPanel.add(step, BorderLayout.CENTER);
        setTitle(step.getTitle());
        // Buttons are set for the new step before the panel is laid out again.
        stateChanged();
        stepPanel.revalidate();
        stepPanel.repaint();
    }

    /** Updates the buttons for the current step. */
    @Override
    public void stateChanged() {
        backButton.setEnabled(wizard.hasPrevious());
        nextButton.setEnabled(wizard.hasNext());
        finishButton.setEnabled(wizard.canFinish());
    }

    @Override
    public void dispose() {
        // Cancel, Finish and the window's close box all end here, because DISPOSE_ON_CLOSE calls
        // dispose, so the wizard is released on every path.
        wizard.dispose();
        super.dispose();
    }
}
