/*
 * Defines the three statement kinds (income, balance sheet and cash flow), each with the code used
 * in the XML Type attribute and an index into arrays sized by VALUES.length.
 */
package feature.company.fundamentals.data;

import jutils.StringUtils;

public class StatementType {

    public static final StatementType INCOME = new StatementType("INC", 0);
    public static final StatementType BALANCE_SHEET = new StatementType("BAL", 1);
    public static final StatementType CASH_FLOW = new StatementType("CAS", 2);
    public static final StatementType[] VALUES = {INCOME, BALANCE_SHEET, CASH_FLOW};
    
    private final String code;
    private final int index;


    public String getCode() {
        return code;
    }


    public int getIndex() {
        return index;
    }


    /**
     * An unmatched code logs a warning and returns INCOME, so callers never get null.
     */
    public static StatementType fromCode(String code) {
        StatementType type = null;
        String msg = null;
        int i = 0;
        while (i < VALUES.length) {
            if (StringUtils.isEqual(VALUES[i].code, code)) {
                type = VALUES[i];
                break;
            }
            ++i;
        }
        if (type == null) {
            msg = "Can't map type [" + code + "]";
            StringUtils.logWarning(msg);
            type = VALUES[0];
        }
        return type;
    }


    /**
     * This constructor is public, unlike PeriodType's. Arrays sized by VALUES.length rely on every
     * index lying between 0 and VALUES.length minus one.
     */
    public StatementType(String code, int index) {
        this.code = code;
        this.index = index;
    }


    public String toString() {
        return "StatementType [" + index + "][" + code + "]";
    }

}
