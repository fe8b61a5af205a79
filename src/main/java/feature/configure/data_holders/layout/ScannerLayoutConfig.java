package feature.configure.data_holders.layout;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Layout settings of the scanner input panel, kept with the UI settings.
 */
public class ScannerLayoutConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
