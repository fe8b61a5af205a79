package jalrorio;

import jfix.SecurityType;

/**
 * A combo leg in the leg state of a bag: the leg at its position, with the text of each leg
 * column of the combo order tables.
 */
public class LegEntry implements AlertsKind {

    final ComboLeg leg;
    private final int index;

    LegEntry(ComboLeg leg, int index) {
        this.leg = leg;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getContractId() {
        return leg.getContractId();
    }

    public String getExchange() {
        return leg.getExchange();
    }

    public SecurityType getSecType() {
        return leg.getSecType();
    }

    /**
     * Returns the entry itself, so a caller asking a leg for its info gets the same object.
     */
    public LegEntry getInfo() {
        return this;
    }

    /** The combo leg itself. */
    public ComboLeg getComboLeg() {
        return leg;
    }

    /**
     * The leg's clearing account; a leg keeps none of its own, so its clearing goes with the
     * order's account.
     */
    public String getClearingAccount() {
        return null;
    }

    /**
     * The column is matched by name against ColumnFlags.NAMES; any other name gives an empty
     * string, and pricingMode plays no part in any column here.
     */
    public Object getValue(String columnName, char pricingMode) {
        String[] names = ColumnFlags.NAMES;
        if (columnName.equals(names[ColumnFlags.ACTION]))
            return leg.isSell() ? "SELL" : "BUY";
        if (columnName.equals(names[ColumnFlags.RATIO]))
            return Integer.valueOf(leg.getRatio());
        if (columnName.equals(names[ColumnFlags.SYMBOL]))
            return leg.getSymbol();
        if (columnName.equals(names[ColumnFlags.DESCRIPTION]))
            return leg.getDisplayName();
        if (columnName.equals(names[ColumnFlags.EXPIRY]))
            return leg.getExpiry();
        if (columnName.equals(names[ColumnFlags.STRIKE]))
            return leg.getStrike() == 0 ? "" : String.valueOf(leg.getStrike());
        if (columnName.equals(names[ColumnFlags.RIGHT]))
            return leg.getRight() == 0 ? "" : String.valueOf(leg.getRight());
        if (columnName.equals(names[ColumnFlags.EXCHANGE]))
            return leg.getExchange();
        if (columnName.equals(names[ColumnFlags.CURRENCY]))
            return leg.getCurrency();
        if (columnName.equals(names[ColumnFlags.LEG_CODE]))
            return String.valueOf(leg.getCode()).trim();
        if (columnName.equals(names[ColumnFlags.MULTIPLIER]))
            return Integer.valueOf(leg.getMultiplier());
        if (columnName.equals(names[ColumnFlags.SEC_TYPE]))
            return leg.getSecType() == null ? "" : leg.getSecType().toString();
        return "";
    }
}
