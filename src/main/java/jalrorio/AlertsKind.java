package jalrorio;

import jfix.SecurityType;

/**
 * A leg of a combo as the combo's leg state lists it, known by its position there.
 */
public interface AlertsKind {

    /**
     * The leg's position in its combo's leg list.
     */
    int getIndex();

    int getContractId();

    String getExchange();

    SecurityType getSecType();

    /** The leg's own details, such as its clearing account. */
    LegEntry getInfo();

    /** The text of the named leg column; the pricing mode tells which price the table shows. */
    Object getValue(String columnName, char pricingMode);
}
