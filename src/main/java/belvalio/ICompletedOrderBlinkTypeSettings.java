package belvalio;

/**
 * Settings that hold the completed-order blink type.
 */
public interface ICompletedOrderBlinkTypeSettings {

    CompletedOrderBlinkType getCompletedOrderBlinkType();

    /**
     * Both the current type and the menu actions that change it go through this.
     */
    void setCompletedOrderBlinkType(CompletedOrderBlinkType blinkType);
}
