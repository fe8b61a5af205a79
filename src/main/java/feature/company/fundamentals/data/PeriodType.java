/*
 * Defines the two period kinds, annual and interim. Each has the code used in the XML Type
 * attribute, a translated display label, and an index that addresses arrays sized by
 * VALUES.length. The constructor is private, so these two instances are the only ones and can be
 * compared by reference.
 */
package feature.company.fundamentals.data;

import ji18n.Language;

import jutils.StringUtils;

public class PeriodType {

    public static final PeriodType ANNUAL = new PeriodType("Annual", Language.translate("Annual"), 0);
    public static final PeriodType INTERIM = new PeriodType("Interim", Language.translate("Quarter"), 1);
    public static final PeriodType[] VALUES = {ANNUAL, INTERIM};
    private final String code;
    private final String label;
    private final int index;


    public String getCode() {
        return code;
    }


    public String getLabel() {
        return label;
    }


    public int getIndex() {
        return index;
    }


    /**
     * Searches VALUES in order. An unmatched code logs a warning and returns ANNUAL rather than
     * null.
     */
    public static PeriodType fromCode(String code) {
        PeriodType type = null;
        String msg = null;
        int i = 0;
        while (true) {
            if (i >= VALUES.length) {
                break;
            }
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


    private PeriodType(String code, String label, int index) {
        this.code = code;
        this.label = label;
        this.index = index;
    }


    public String toString() {
        return "FiscalPeriodType [" + index + "][" + code + "]";
    }

}
