package talrenex;

import jclient.Contract2;

/**
 * A position of one contract in an account, a group or a view over several accounts.
 */
public interface Position2 {
    int getConid();

    Contract2 getContract();

    double getPosition();

    double getCostBasis();

    /** The quantity held; for a single position, its position. */
    default double getQuantity() {
        return getPosition();
    }

    /** One amount picked by its code: 'P' the position, 'C' the cost basis; unset for other codes. */
    default double getAmount(char tag) {
        char c = Character.toUpperCase(tag);
        // Case is ignored, so 'p' and 'P' both give the position. Any code other than P or C gives
        // Double.MAX_VALUE.
        return c == 'P' ? getPosition() : c == 'C' ? getCostBasis() : Double.MAX_VALUE;
    }

    /** The quantity a code picks; for a single position, its position. */
    default double getQuantity(char tag) {
        // The code is ignored by default. PositionEntry overrides this to read 'B' and 'S' as
        // sides.
        return getPosition();
    }

    /** The total P&L; unset when it is not known. */
    default double getTotal() {
        return getCalcResult().getValue();
    }

    /** The P&L at the price, with the realized P&L when asked for; unset when not known. */
    default double getResult(double marketPrice, boolean withRealized, talrenex.calc.RemarkSet remarks) {
        return Double.MAX_VALUE;
    }

    /** The amount scaled to the contract; unset when not known. */
    default double getAdjustedAmount(double amount) {
        return Double.MAX_VALUE;
    }

    /** The price valued for the quantity held; unset when not known. */
    default double getAdjustedQuantity(double price) {
        return Double.MAX_VALUE;
    }

    /** Whether a zero position is a value to show rather than no position at all. */
    default boolean acceptsZero() {
        return false;
    }

    /** The P&L as a result a value can be shown from. */
    default talrenex.calc.CalcResult getCalcResult() {
        return talrenex.calc.CalcResult.UNSET;
    }

    /** The same as getCalcResult. */
    default talrenex.calc.CalcResult getCalc() {
        return getCalcResult();
    }

    default void dump(obtator.jutils.Dumper dst) {
        dst.write(toString());
    }

    /** The Level II rows of the position; null when it has none. */
    default LevelIIBook getLevelIIBook() {
        return null;
    }

    /** The long and short sides of the quantity held. */
    default PositionTotals getTotals() {
        // Built from getQuantity, so an override of getQuantity changes the totals as well.
        return PositionTotals.of(getQuantity());
    }
}
