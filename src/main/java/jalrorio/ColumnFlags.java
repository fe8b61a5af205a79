package jalrorio;

import java.util.ArrayList;
import java.util.List;

import ji18n.Language;

/**
 * The columns a combo order leg table shows, as bits: the leading columns always, the others when
 * their bit is set.
 */
public final class ColumnFlags {

    /**
     * These constants are indexes into NAMES. getColumns returns them as model indexes, so the two
     * must stay in step.
     */
    public static final int ACTION = 0;
    public static final int RATIO = 1;
    public static final int SYMBOL = 2;
    public static final int DESCRIPTION = 3;
    public static final int EXPIRY = 4;
    public static final int STRIKE = 5;
    public static final int RIGHT = 6;
    public static final int EXCHANGE = 7;
    public static final int CURRENCY = 8;
    public static final int LEG_CODE = 9;
    public static final int MULTIPLIER = 10;
    public static final int SEC_TYPE = 11;
    public static final int PRICE = 12;
    public static final int VOLATILITY = 13;
    public static final int REFERENCE = 14;
    public static final int CLEARING = 15;
    public static final int COMMISSION = 16;

    /** The names of the model columns, by model index. */
    public static final String[] NAMES = {
        Language.get("Action"), Language.get("Ratio"), Language.get("Symbol"), Language.get("Description"),
        Language.get("Last Trade Date"), Language.get("Strike"), Language.get("Right"), Language.get("Exchange"),
        Language.get("Currency"), Language.get("Leg Code"), Language.get("Multiplier"), Language.get("Type"),
        Language.get("Price"), Language.get("Volatility"), Language.get("Reference"), Language.get("Clearing"),
        Language.get("Commission") };

    /** The leg columns as the template panels name them; the same as NAMES. */
    public static final String[] COLUMNS = NAMES;

    /** The same as NAMES. */
    public static final String[] VALUES = NAMES;

    /** The same as NAMES. */
    public static final String[] LEG_COLUMNS = NAMES;

    /** Every model column by name; the same as NAMES. */
    public static final String[] ALL = NAMES;

    /** The bit of each optional column, with the column it shows. */
    private static final int[][] BITS = {
        { 0x1, EXCHANGE }, { 0x4, LEG_CODE }, { 0x100, PRICE }, { 0x8, VOLATILITY },
        { 0x80, REFERENCE }, { 0x40, CLEARING }, { 0x200, COMMISSION } };

    private final int bits;

    private ColumnFlags(int bits) {
        this.bits = bits;
    }

    /**
     * Any int is accepted. Bits that BITS doesn't list are kept by getBits but show no column.
     */
    public static ColumnFlags of(int bits) {
        return new ColumnFlags(bits);
    }

    public int getBits() {
        return bits;
    }

    /**
     * The model indexes of the shown columns: the first leading ones, then those whose bit is
     * set, in model order.
     */
    public int[] getColumns(int leading) {
        List<Integer> columns = new ArrayList<Integer>();
        // A leading count past the table's width is cut to NAMES.length.
        for (int i = 0; i < leading && i < NAMES.length; i++)
            columns.add(Integer.valueOf(i));
        // The outer loop walks model indexes, so columns come out in model order even though the
        // bits do not: VOLATILITY's 0x8 is lower than EXCHANGE's... no, lower than REFERENCE's
        // 0x80. Example: bits 0x101 with leading 7 gives 0 to 6, then 7 (EXCHANGE) and 12 (PRICE).
        // An optional column below leading is never added twice.
        for (int i = leading; i < NAMES.length; i++) {
            for (int[] bit : BITS) {
                if (bit[1] == i && (bits & bit[0]) != 0)
                    columns.add(Integer.valueOf(i));
            }
        }
        int[] result = new int[columns.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = columns.get(i).intValue();
        return result;
    }
}
