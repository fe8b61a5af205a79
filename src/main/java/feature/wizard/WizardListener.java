package feature.wizard;

/**
 * Told when the input of a wizard step changes, so the wizard can update its buttons.
 */
public interface WizardListener {

    /**
     * Takes no argument, so the listener must ask the wizard for its current state.
     */
    void stateChanged();
}
