package trader.configuration.data;

import trader.action.ConfigureAction;

/** One named section of a configuration. */
public class ConfigurationSection {
    private final String name;

    public ConfigurationSection(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The action that opens this section of the configuration. */
    public ConfigureAction createAction(AbstractConfiguration configuration) {
        // The action takes the section's name and looks up the configuration's action by that name
        // each time it runs.
        return new HistoryRequest(configuration, name);
    }

    @Override
    public String toString() {
        return name;
    }
}
