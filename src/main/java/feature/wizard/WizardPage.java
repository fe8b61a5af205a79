package feature.wizard;

import java.awt.Component;

/**
 * A wizard step that may also be shown in a confirmation dialog: once the job it confirmed is
 * done, it tells its exec callback.
 */
public class WizardPage extends WizardStep {

    private static final long serialVersionUID = 1L;

    /**
     * Holds at most one callback; installing another replaces it.
     */
    private ExecCallback execCallback;

    public WizardPage(String title) {
        super(title);
    }

    /** The component the page's content is shown in. */
    public Component getContentComponent() {
        // This is the same panel as getContentPanel, typed as a Component.
        return getContentPanel();
    }

    protected void installExecCallback(ExecCallback execCallback) {
        this.execCallback = execCallback;
    }

    public ExecCallback getExecCallback() {
        return execCallback;
    }

    /** Tells the exec callback, if there is one, that the page's job was done. */
    public void fireExecuted() {
        // Without an installed callback, the call does nothing.
        if (execCallback != null) {
            execCallback.executed(this);
        }
    }
}
