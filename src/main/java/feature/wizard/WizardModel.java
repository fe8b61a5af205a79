package feature.wizard;

import java.awt.Window;

import trader.common.TraderException;

/**
 * A wizard as a wizard dialog drives it: it starts on a page, moves forward and back through its
 * steps and finishes, each move giving the panel the page shows next.
 */
public interface WizardModel {

    /** Gets the wizard ready to be shown again in the window; false when it cannot be. */
    boolean prepare(Window window, WizardPage page);

    /**
     * Called when the dialog is built and again on each reopen; it returns the panel to show.
     */
    WizardPanel start(WizardPage page);

    /** Takes the current step's input and moves on; throws when the input does not allow it. */
    WizardPanel next(WizardPage page) throws TraderException;

    /**
     * Unlike next, this takes no input and declares no checked exception.
     */
    WizardPanel back(WizardPage page);

    /** Takes the current step's input and runs the wizard's job. */
    void finish(WizardPage page) throws TraderException;

    /**
     * Called by the dialog's Finish and Cancel paths before the dialog is disposed.
     */
    void onClose();

    boolean hasCancel();

    boolean hasHelp();

    boolean canFinish();

    boolean hasNext();

    boolean hasPrevious();
}
