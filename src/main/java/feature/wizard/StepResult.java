package feature.wizard;

/**
 * What a step tells the wizard when it is prepared: show it, or skip on to the step after it.
 */
public enum StepResult {
    SHOW,
    /**
     * Has no effect when there is no step further in the direction of travel; the step is then
     * shown.
     */
    SKIP
}
