package feature.fx.matrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import mivalia.DontObfuscate;

/**
 * Settings of the FX matrix window, kept with the trader settings: the currencies whose pairs the
 * matrix shows, each currency as a row (base) and as a column (quote).
 */
public class FxMatrixConfig implements DontObfuscate {

    private static final String[] DEFAULT_CURRENCIES = { "USD", "EUR", "GBP", "JPY", "CHF", "CAD", "AUD" };

    private String[] m_currencies;
    /**
     * Transient, so serialization leaves it out; a loaded config starts with no refresh pending.
     */
    private transient boolean m_refreshNeeded;

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
        if (m_currencies == null) {
            // Cloned so the shared default array is never the one kept.
            m_currencies = DEFAULT_CURRENCIES.clone();
        }
    }

    /** The currencies of the matrix, in the order of its rows and columns. */
    public List<String> getCurrencies() {
        // A new list on each call, so callers may change it without touching the config.
        return new ArrayList<String>(Arrays.asList(m_currencies != null ? m_currencies : DEFAULT_CURRENCIES));
    }

    /** Sets the currencies; the matrix needs a refresh when they differ from the current ones. */
    public void setCurrencies(List<String> currencies) {
        // List equality counts order, so reordering the same currencies is also a change and asks
        // for a refresh.
        if (!currencies.equals(getCurrencies())) {
            m_currencies = currencies.toArray(new String[currencies.size()]);
            m_refreshNeeded = true;
        }
    }

    /** True when the currencies changed since the matrix was last rebuilt from them. */
    public boolean needsRefresh() {
        return m_refreshNeeded;
    }

    /** Marks the matrix as rebuilt from the current currencies and runs the callback on the event thread. */
    public void refresh(Runnable callback) {
        m_refreshNeeded = false;
        if (callback != null) {
            SwingUtilities.invokeLater(callback);
        }
    }
}
