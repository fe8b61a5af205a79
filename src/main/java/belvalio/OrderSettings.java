package belvalio;

import mivalia.DontObfuscate;

/**
 * Order entry settings.
 */
public class OrderSettings implements ICompletedOrderBlinkTypeSettings, DontObfuscate {

    /**
     * The public fields are read and written directly. Booleans missing from a settings file stay
     * false.
     */
    public boolean m_king;
    public boolean m_reuseRejectedOrd;
    public int m_triggerMethod;
    public boolean m_saveAsDefaultSize;
    public boolean m_filterRfq;
    private CompletedOrderBlinkType m_completedOrderBlinkType;
    /** Whether new orders are priced net (combos: all legs together) unless they say otherwise. */
    public boolean m_netPriceDefault;

    /** Gives the values missing from an older settings file their defaults. */
    public void init() {
        // Only the blink type needs this; without it the getter would return null for files that
        // lack the value.
        if (m_completedOrderBlinkType == null) {
            m_completedOrderBlinkType = CompletedOrderBlinkType.ALWAYS;
        }
    }

    public boolean isNetPriceDefault() {
        return m_netPriceDefault;
    }

    public CompletedOrderBlinkType getCompletedOrderBlinkType() {
        return m_completedOrderBlinkType;
    }

    public void setCompletedOrderBlinkType(CompletedOrderBlinkType blinkType) {
        m_completedOrderBlinkType = blinkType;
    }

    /** The SMART routing options of the configuration page, over the user's routing settings. */
    public jsmart.SmartRoutingSettings getRoutingOptions() {
        // Nothing is kept here: each call builds a new object from the current configuration.
        return new jsmart.SmartRoutingSettings(jclient.AppContext.getInstance().getConfiguration().getSmartRoutingSettings());
    }

    /** The algo trader settings; they are kept with the trader settings. */
    public feature.algotrader.AlgoConfig getAlgoConfig() {
        // Each call reads through to the configuration; nothing is stored here.
        return jclient.AppContext.getInstance().getConfiguration().getTraderConfig().getAlgoTraderConfig();
    }
}
