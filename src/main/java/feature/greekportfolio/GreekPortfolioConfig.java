package feature.greekportfolio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the greek portfolio window, kept with the trader settings.
 */
public class GreekPortfolioConfig implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }
}
