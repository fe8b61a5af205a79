package belvalio;

/**
 * The blink type that never blinks; readResolve maps a read copy to TradeBlinkType.NEVER.
 */
final class NeverBlinkType extends TradeBlinkType {

    @Override
    public boolean isBlinking() {
        return false;
    }

    /**
     * Deserialization keeps the shared NEVER instance unique, so identity comparisons still hold.
     */
    Object readResolve() {
        return TradeBlinkType.NEVER;
    }

    NeverBlinkType() {
        super("Trade_Blink_Never");
    }
}
