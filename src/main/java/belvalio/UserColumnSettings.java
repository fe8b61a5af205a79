package belvalio;

import jcolumn.ArLayout;

/** The user's column layouts. */
public class UserColumnSettings {
    private final Settings settings;

    public UserColumnSettings(Settings settings) {
        this.settings = settings;
    }

    public ArLayout getLayouts() {
        // Read from the settings on each call.
        return settings.getArLayout();
    }
}
