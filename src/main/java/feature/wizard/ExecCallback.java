package feature.wizard;

/**
 * Told when the job a wizard page confirmed has been done.
 */
public interface ExecCallback {

    /**
     * Called with the page itself, and only when fireExecuted finds this callback installed.
     */
    void executed(WizardPage page);
}
