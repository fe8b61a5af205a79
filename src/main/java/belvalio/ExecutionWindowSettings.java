package belvalio;

import mivalia.DontObfuscate;

/**
 * Settings of the executions window: when the trade indicator blinks.
 */
public class ExecutionWindowSettings implements IBlinkTypeSettings, DontObfuscate {

    /**
     * Starts as ALWAYS. The setter takes any value, null included.
     */
    private TradeBlinkType m_blinkType = TradeBlinkType.ALWAYS;

    public TradeBlinkType getBlinkType() {
        return m_blinkType;
    }

    public void setBlinkType(TradeBlinkType blinkType) {
        m_blinkType = blinkType;
    }

    /** Whether an order's executions are split into one child row per price when it is expanded. */
    private boolean m_splitEnabled;

    /**
     * False by default, so expanded orders are not split by price until this is set.
     */
    public boolean isSplitEnabled() {
        return m_splitEnabled;
    }

    public void setSplitEnabled(boolean splitEnabled) {
        m_splitEnabled = splitEnabled;
    }
}
