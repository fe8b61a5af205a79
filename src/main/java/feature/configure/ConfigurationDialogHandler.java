package feature.configure;

import veldaren.DialogHandler;

/**
 * Cancelling the configuration window restores the previous configuration and closes it.
 */
class ConfigurationDialogHandler implements DialogHandler {
    private final ConfigurationDialog dialog;

    /**
     * The second argument is not kept.
     */
    ConfigurationDialogHandler(ConfigurationDialog dialog, Object unused) {
        this.dialog = dialog;
    }

    public void onCancel() {
        // Restoring is left to the owner.
        dialog.owner.resetConfiguration();
    }
}
