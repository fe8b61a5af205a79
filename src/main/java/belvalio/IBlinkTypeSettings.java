package belvalio;

/**
 * Settings that hold a trade blink type.
 */
public interface IBlinkTypeSettings {

    /**
     * Whatever value the implementer holds is returned here.
     */
    TradeBlinkType getBlinkType();

    void setBlinkType(TradeBlinkType blinkType);
}
