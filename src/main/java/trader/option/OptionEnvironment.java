package trader.option;

import java.util.LinkedHashSet;
import java.util.Set;

import belvalio.Settings;

import jclient.AppContext;

import trader.option.data.OptionData;

/**
 * What the option trader's order filter works in: the underlyings the trader holds, the option
 * contracts it tracks and the session's settings.
 */
public class OptionEnvironment {
    private final OptionData optionData = new OptionData();
    /**
     * Keeps the order in which symbols were added. The set is not synchronized itself, so every
     * access goes through the synchronized methods.
     */
    private final Set<String> underlyings = new LinkedHashSet<String>();

    public OptionData getOptionData() {
        return optionData;
    }

    public Settings getSettings() {
        // The session-wide settings, not a copy kept per environment.
        return AppContext.getSettings();
    }

    public synchronized boolean hasUnderlying(String symbol) {
        // A null symbol is never held.
        return symbol != null && underlyings.contains(symbol);
    }

    public synchronized void addUnderlying(String symbol) {
        if (symbol != null) {
            underlyings.add(symbol);
        }
    }

    public synchronized void removeUnderlying(String symbol) {
        underlyings.remove(symbol);
    }
}
