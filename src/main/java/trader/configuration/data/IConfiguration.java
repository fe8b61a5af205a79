package trader.configuration.data;

import trader.action.ConfigureAction;

/** A configuration made of named sections, each opened through its own action. */
public interface IConfiguration {

    /**
     * The number of sections, which getSection fetches by index.
     */
    int getSectionCount();

    ConfigurationSection getSection(int i);

    /** The action that opens the section of the given name. */
    ConfigureAction getActionForName(String name);

    void addListener(ConfigurationListener listener);

    void removeListener(ConfigurationListener listener);

    /** Tells the listeners, after a short delay, that the configuration has changed. */
    void refresh();
}
