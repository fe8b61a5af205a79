package feature.configure;

import jutils.StringUtils;

/**
 * Reports a validation failure of the selected node.
 */
class ErrorReportTask implements Runnable {
    private final ConfigurationPanel panel;
    private final ConfigValidationException error;

    ErrorReportTask(ConfigurationPanel panel, ConfigValidationException error) {
        this.panel = panel;
        this.error = error;
    }

    public void run() {
        // Silent when the user already answered; otherwise the message is prefixed with "Error :
        // ".
        if (error.shouldDisplay()) {
            StringUtils.showError(panel, "Error : " + error.getMessage());
        }
    }
}
