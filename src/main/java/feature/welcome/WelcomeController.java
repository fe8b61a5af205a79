package feature.welcome;

import obtator.jclient.DialogSupport;

/**
 * Keeps the dialog of the welcome steps that is shown now, if any.
 */
public class WelcomeController {
    private static final WelcomeController INSTANCE = new WelcomeController();

    /**
     * Only one dialog is held; setting another drops the old reference, and null clears it.
     */
    private DialogSupport activeDialog;

    public static WelcomeController getInstance() {
        return INSTANCE;
    }

    /** The welcome dialog shown now, or null. */
    public DialogSupport getActiveDialog() {
        return activeDialog;
    }

    public void setActiveDialog(DialogSupport activeDialog) {
        this.activeDialog = activeDialog;
    }
}
