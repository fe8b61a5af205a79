package trader.order.confirm.muni;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import elrelin.ColumnIdEnum;

import jclient.Contract2;

/**
 * The bond field values received for the comparable bonds of a confirmation, by contract id.
 */
public final class BondColumnValues {
    /**
     * Shared by every confirmation; entries are only added or replaced here, one map per contract
     * id.
     */
    private static final Map<Integer, Map<ColumnIdEnum, Object>> VALUES = new HashMap<Integer, Map<ColumnIdEnum, Object>>();

    private BondColumnValues() {
    }

    /** Keeps a value received for the bond. */
    public static synchronized void put(Contract2 contract, ColumnIdEnum column, Object value) {
        Map<ColumnIdEnum, Object> values = VALUES.get(contract.getConid());
        if (values == null) {
            values = new EnumMap<ColumnIdEnum, Object>(ColumnIdEnum.class);
            VALUES.put(contract.getConid(), values);
        }
        // A later value for the same bond and field replaces the earlier one.
        values.put(column, value);
    }

    /** The value received for the bond's field; null when none was. */
    public static synchronized Object valueFor(Contract2 contract, ColumnIdEnum column) {
        Map<ColumnIdEnum, Object> values = VALUES.get(contract.getConid());
        return values == null ? null : values.get(column);
    }
}
