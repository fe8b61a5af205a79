package belvalio;

import mivalia.DontObfuscate;

/**
 * Settings of the executions window: when the trade indicator blinks.
 */
public class ExecutionWindowSettings implements IBlinkTypeSettings, DontObfuscate {

    private TradeBlinkType m_blinkType = TradeBlinkType.ALWAYS;

    public TradeBlinkType getBlinkType() {
        return m_blinkType;
    }

    public void setBlinkType(TradeBlinkType blinkType) {
        m_blinkType = blinkType;
    }
}
