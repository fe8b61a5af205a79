package jsmart;

import java.util.ArrayList;
import java.util.List;

import feature.configure.data_holders.ExchangeSettingsPanel;
import feature.configure.panels.generic.BasePanel;

/**
 * The SMART routing options as the configuration page edits them: the user's routing settings,
 * the exchanges excluded from SMART routing (kept in those settings) and the exchanges that can be
 * picked for exclusion.
 */
public class SmartRoutingSettings {
    private final belvalio.SmartRoutingSettings options;
    /** The exchanges offered in the excluded-exchange table; none unless they are added. */
    private final List<String> exchanges = new ArrayList<String>();

    public SmartRoutingSettings(belvalio.SmartRoutingSettings options) {
        this.options = options;
    }

    public belvalio.SmartRoutingSettings getOptions() {
        return options;
    }

    public List<String> getExchanges() {
        // The live list: adding to it changes what the table offers.
        return exchanges;
    }

    /** A copy of the excluded exchanges, so rows edited in a table reach the settings only on save. */
    public ArSmartMod getExcludedExchanges() {
        ArSmartMod copy = new ArSmartMod();
        // A missing list is read as an empty one.
        if (options.getArSmartMod() != null) {
            copy.addAll(options.getArSmartMod());
        }
        return copy;
    }

    /** Keeps the rows that name an exchange; empty rows are dropped. */
    public void setExcludedExchanges(ArSmartMod rows) {
        ArSmartMod kept = new ArSmartMod();
        for (Object row : rows) {
            String exchange = ((SmartMod) row).getExchange();
            // An exchange of only spaces counts as empty; the option is not looked at.
            if (exchange != null && exchange.trim().length() > 0) {
                kept.add(row);
            }
        }
        // The settings get a new list; the rows passed in are left as they were.
        options.setArSmartMod(kept);
    }

    /** The configuration page that edits these options. */
    public BasePanel createPanel() {
        return new ExchangeSettingsPanel(this);
    }
}
