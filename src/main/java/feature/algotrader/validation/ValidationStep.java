package feature.algotrader.validation;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The result of one validator, linked in a chain with those of the other parts of a form. The
 * chain is valid when every step in it is; its messages are those of all its steps, in order.
 */
public class ValidationStep {
    private final Validator owner;
    /**
     * A step that is in no chain is its own first step.
     */
    private ValidationStep first = this;
    private ValidationStep next;
    private boolean valid = true;
    private List<String> messages = new ArrayList<>();
    private final List<ChangeListener> listeners = new ArrayList<>();

    public ValidationStep(Validator owner) {
        this.owner = owner;
    }

    /** Links the steps into one chain, in the given order. */
    public static void link(ValidationStep[] steps) {
        for (int i = 0; i < steps.length; i++) {
            // Every step points to steps[0]; an empty array leaves nothing linked.
            steps[i].first = steps[0];
            steps[i].next = i + 1 < steps.length ? steps[i + 1] : null;
        }
    }

    public Validator getOwner() {
        return owner;
    }

    public ValidationStep getNext() {
        return next;
    }

    /** Takes the result of the owner's check and tells the listeners of the chain. */
    public void setResult(boolean valid, List<String> messages) {
        this.valid = valid;
        // The messages are copied, so later changes to the caller's list do not reach the step.
        this.messages = new ArrayList<>(messages);
        // The chain's first step is told, since the listeners of the whole chain are stored there.
        first.fireChanged();
    }

    public boolean isStepValid() {
        return valid;
    }

    /** Whether this step and every step of its chain are valid. */
    public boolean isValid() {
        // Walks from the first step, so the answer covers the whole chain; isStepValid gives this
        // step alone.
        for (ValidationStep s = first; s != null; s = s.next) {
            if (!s.valid) {
                return false;
            }
        }
        return true;
    }

    /** The messages of every step of the chain. */
    public List<String> getMessages() {
        List<String> all = new ArrayList<>();
        for (ValidationStep s = first; s != null; s = s.next) {
            all.addAll(s.messages);
        }
        return all;
    }

    /** Listeners are told of a change anywhere in the chain. */
    public void addChangeListener(ChangeListener listener) {
        // The listener goes to the chain's first step as it is now. Link the chain before adding
        // listeners, or a later link leaves them on a step that is no longer first.
        first.listeners.add(listener);
    }

    private void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        // A copy is iterated so that listeners can add listeners while the event is going on.
        for (ChangeListener listener : new ArrayList<>(listeners)) {
            listener.stateChanged(event);
        }
    }
}
