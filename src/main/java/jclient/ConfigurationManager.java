package jclient;

/**
 * Returned by {@link AppContext#getConfigurationManager()}.
 */
public class ConfigurationManager {

    private feature.configure.ConfigurationDialog dialog;

    public feature.configure.ConfigurationDialog getDialog() {
        return dialog;
    }

    public void setDialog(feature.configure.ConfigurationDialog dialog) {
        this.dialog = dialog;
    }
}
