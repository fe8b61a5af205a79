package belvalio;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the research news pages.
 */
public class ResearchNewsSettings implements DontObfuscate {

    /** Called after the settings are loaded. */
    public void init(AppContext appContext) {
    }
}
