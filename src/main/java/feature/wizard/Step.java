package feature.wizard;

import trader.common.TraderException;

/**
 * One step of a wizard as the wizard walks through them: the steps before and after it, the
 * preparing of its view when it is shown and the taking of its input when it is left.
 */
public interface Step {

    /** The step after this one; null when this is the last step or its input does not allow going on. */
    default Step getNextPage() {
        // A null next step makes this the last step, so the wizard offers Finish instead of Next
        // once isValid holds.
        return null;
    }

    /** The step before this one; null when there is none. */
    default Step getPreviousPage() {
        return null;
    }

    /** Prepares the step's view each time it is shown. */
    default StepResult prepareView(WizardContext context) {
        // SKIP moves on in the direction of travel. A step with no neighbour that way is shown
        // anyway.
        return StepResult.SHOW;
    }

    /** Takes the step's input into the wizard when the step is left forward or finished. */
    default void applySelection(WizardContext context) throws TraderException {
    }

    /** Whether the wizard may finish on this step. */
    boolean isValid();
}
