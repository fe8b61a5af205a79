package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the order wizard.
 */
public class OrderWizardSettings implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext appContext) {
    }
}
