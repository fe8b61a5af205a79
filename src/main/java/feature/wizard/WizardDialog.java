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

import trader.common.TraderException;

/**
 * The window of a wizard model: its page, showing the panel of the current step, with Back, Next,
 * Finish and Cancel buttons that follow what the model allows.
 */
public class WizardDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final WizardModel model;
    private final WizardPage page;
    private final JButton backButton = new JButton("Back");
    private final JButton nextButton = new JButton("Next");
    private final JButton finishButton = new JButton("Finish");
    private final JButton cancelButton = new JButton("Cancel");

    public WizardDialog(Window owner, WizardModel model, String title) {
        // The dialog is modeless, so the owner window stays usable while the wizard is open.
        super(owner, ModalityType.MODELESS);
        this.model = model;
        this.page = new WizardPage(title);
        setTitle(title);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        // The Cancel button exists only when the model offers it.
        if (model.hasCancel()) {
            buttons.add(cancelButton);
        }
        getContentPane().add(page, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        backButton.addActionListener(e -> show(model.back(page)));
        nextButton.addActionListener(e -> {
            try {
                // On an exception the page keeps its panel and shows the message in its status
                // line.
                show(model.next(page));
            } catch (TraderException ex) {
                page.showError(ex.getMessage());
            }
        });
        finishButton.addActionListener(e -> {
            try {
                model.finish(page);
                // The dialog closes only after finish succeeds; a failure leaves it open with the
                // error.
                close();
            } catch (TraderException ex) {
                page.showError(ex.getMessage());
            }
        });
        cancelButton.addActionListener(e -> close());
        // The first panel is in place during construction, so pack in open sizes the dialog to it.
        show(model.start(page));
    }

    /** Shows the wizard over the component's window. */
    public static WizardDialog open(Component owner, WizardModel model, String title) {
        // A null owner or a Window owner is used as it is. Any other component is replaced by the
        // window that holds it.
        Window window = owner == null || owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner);
        WizardDialog dialog = new WizardDialog(window, model, title);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        dialog.setVisible(true);
        return dialog;
    }

    /** Shows the wizard again from its saved state, when the model can be prepared for it. */
    public void reopen() {
        // Nothing is shown when the model declines to prepare.
        if (model.prepare(this, page)) {
            show(model.start(page));
            setVisible(true);
        }
    }

    public WizardModel getModel() {
        return model;
    }

    /** Enables the buttons as the model allows them for the current step. */
    public void updateButtons() {
        backButton.setEnabled(model.hasPrevious());
        nextButton.setEnabled(model.hasNext());
        finishButton.setEnabled(model.canFinish());
    }

    private void show(WizardPanel panel) {
        // Each move clears the last error. A null panel leaves the page empty, but the buttons are
        // still updated.
        page.clearError();
        page.getContentPanel().removeAll();
        if (panel != null) {
            page.getContentPanel().add(panel);
        }
        updateButtons();
        // The content was swapped on a possibly visible page, so it must be laid out and painted
        // again.
        page.revalidate();
        page.repaint();
    }

    private void close() {
        // The model is told before the window is disposed, on both the Finish and Cancel paths.
        model.onClose();
        dispose();
    }
}
