package feature.wizard;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import trader.common.TraderException;

/**
 * A wizard: walks from its first step through the steps each one names after itself, takes each
 * step's input when it is left forward, and runs execute on finish. Its listeners are told when
 * the buttons are to be updated.
 */
public abstract class Wizard {

    /**
     * There is one context per wizard, and every step gets this same instance.
     */
    private final WizardContext context = new WizardContext(this);
    private final List<WizardListener> listeners = new ArrayList<WizardListener>();
    private Step current;

    protected Wizard() {
    }

    /** The first step of the wizard. */
    protected abstract Step getPanel();

    /** Runs the wizard's job with the input of its steps. */
    public abstract void execute(WizardTask task) throws TraderException;

    /** The line shown above the steps; none by default. */
    public String getMessage() {
        return null;
    }

    /** The size of the wizard's pages; null for their own. */
    protected Dimension getPreferredSize() {
        return null;
    }

    public WizardContext getContext() {
        return context;
    }

    /** The step shown now; the first step until the wizard moves. */
    public Step getCurrentStep() {
        // The first call shows the first step, which runs its prepareView and may skip forward
        // from it.
        if (current == null) {
            show(getPanel(), true);
        }
        return current;
    }

    public boolean hasNext() {
        return getCurrentStep().getNextPage() != null;
    }

    public boolean hasPrevious() {
        return getCurrentStep().getPreviousPage() != null;
    }

    /** Finish is offered on the last step when its input is valid. */
    public boolean canFinish() {
        Step step = getCurrentStep();
        // A step that has a next step never allows Finish, even when its input is valid.
        return step.getNextPage() == null && step.isValid();
    }

    /** Takes the input of the current step and shows the next one. */
    public void next() throws TraderException {
        Step step = getCurrentStep();
        Step next = step.getNextPage();
        if (next != null) {
            // Input is taken only when moving forward. If applySelection throws, the wizard stays
            // on this step and shows nothing new.
            step.applySelection(context);
            show(next, true);
        }
    }

    /** Shows the step before the current one. */
    public void previous() {
        // Going back takes no input from the step being left.
        Step previous = getCurrentStep().getPreviousPage();
        if (previous != null) {
            show(previous, false);
        }
    }

    /** Takes the input of the current step and runs the wizard's job. */
    public void finish() throws TraderException {
        // If this throws, execute does not run.
        getCurrentStep().applySelection(context);
        execute(new WizardTask(this));
    }

    private void show(Step step, boolean forward) {
        // This is set before prepareView, so a step that asks the wizard during its preparation
        // sees itself as current.
        current = step;
        if (step.prepareView(context) == StepResult.SKIP) {
            // Skips chain through recursion. If every step the chain reaches keeps skipping, there
            // is no end.
            Step skipTo = forward ? step.getNextPage() : step.getPreviousPage();
            if (skipTo != null) {
                show(skipTo, forward);
                return;
            }
        }
        updateButtons();
    }

    public void addListener(WizardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WizardListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners to update the buttons for the current step. */
    public void updateButtons() {
        // This loops over a copy, so a listener may add or remove listeners while it is being
        // told.
        for (WizardListener listener : new ArrayList<WizardListener>(listeners)) {
            listener.stateChanged();
        }
    }
}
