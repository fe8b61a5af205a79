package feature.slb;

public class SlbConfig {

    /** Called after the settings are loaded. */
    public void init(jclient.AppContext context) {
    }

    /** Back to the defaults; these settings hold nothing to reset. */
    public void resetToDefaults() {
    }
}
