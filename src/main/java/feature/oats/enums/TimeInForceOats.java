/*
 * Lists time-in-force values as shared constants whose key and display name are the same string,
 * converts them to and from one-character codes, and reads the time-in-force text for a report.
 * extractTimeInForce resolves the report to its order-fields report, then returns either the
 * configured day value or that report's good-till date.
 */
package feature.oats.enums;

import feature.oats.data.OatsDefaults;
import feature.oats.data.OatsReport;
import feature.oats.data.OrderFieldsReport;
import feature.oats.data.ReportResolver;

import javax.swing.JComboBox;

public class TimeInForceOats extends OatsEnum {

    private TimeInForceOats(String s) {
      super(s, s);
    }

    public static TimeInForceOats findByKey(String s) { return (TimeInForceOats) lookupByKey(SELECTABLE, NONE, s); }

    public static void populateComboBox(JComboBox comboBox) { fillComboBox(SELECTABLE, comboBox); }

    /**
     * '0' and 'r' both give DAY, '6' gives GTD and '1' gives GTC; every other character also falls
     * back to DAY.
     */
    public static TimeInForceOats fromCode(char c) {
        return switch(c) {
        case '0' -> DAY;
        case '6' -> GTD;
        case '1' -> GTC;
        case 'r' -> DAY;
        default -> DAY;
        };
    }

    /**
     * GTT, GTM and NONE all fall back to '0', so they come back from fromCode as DAY.
     */
    public static char toCode(TimeInForceOats tif) {
        if (tif == DAY) return '0';
        if (tif == GTC) return '1';
        if (tif == GTD) return '6';
        return '0';
    }

    /**
     * Returns null when the report, its resolved fields report or its fields are missing, or when
     * the value is NONE, GTC or GTM. DAY and GTT both give the configured day value, and GTD gives
     * the resolved report's good-till date.
     */
    public static String extractTimeInForce(OatsReport report) {
        String result = null;
        OrderFieldsReport rfc = report == null ? null : ReportResolver.resolve(report);
        TimeInForceOats timeInForce = rfc == null || rfc.getFields() == null ? null : rfc.getFields().getTimeInForce();
        if (timeInForce == DAY || timeInForce == GTT) {
            result = OatsDefaults.dayTimeInForce();
        } else if (timeInForce == GTD && report != null) {
            result = rfc.getFields().getGoodTillDate();
        }
        return result;
    }

    public static TimeInForceOats NONE = new TimeInForceOats("?");
    public static TimeInForceOats DAY = new TimeInForceOats("DAY");
    public static TimeInForceOats GTD = new TimeInForceOats("GTD");
    public static TimeInForceOats GTT = new TimeInForceOats("GTT");
    public static TimeInForceOats GTC = new TimeInForceOats("GTC");
    public static TimeInForceOats GTM = new TimeInForceOats("GTM");

    /**
     * NONE is left out, so the combo box offers only the five real values.
     */
    public static TimeInForceOats[] SELECTABLE = {
            DAY,
            GTD,
            GTT,
            GTC,
            GTM,
    };
}
