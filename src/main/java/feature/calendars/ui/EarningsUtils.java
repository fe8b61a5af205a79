package feature.calendars.ui;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import feature.calendars.content.data.EarningsEntry;
import feature.calendars.content.data.EarningsType;

import jutils.StringUtils;

/**
 * Formats the figures of earnings rows and builds their tooltips.
 */
public final class EarningsUtils {
    /**
     * Two to four decimals: 1.5 gives "1.50", 1.23456 gives "1.2346".
     */
    private static final NumberFormat EPS_FORMAT = new DecimalFormat("###################0.00##");
    /**
     * Up to two decimals, none forced: 2.5 gives "2.5", 3.0 gives "3".
     */
    private static final NumberFormat SHORT_FORMAT = new DecimalFormat("###################0.##");
    /**
     * SimpleDateFormat keeps state while formatting, so each use locks it.
     */
    private static final SimpleDateFormat GUIDE_DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");

    private EarningsUtils() {
    }

    /** The reported figures of the type, or null when the row has none. */
    public static List<EarningsEntry> getEntries(EarningsRow row, EarningsType type) {
        List<EarningsEntry> list = row.getEntries(type);
        // An empty list is turned into null, so callers check only for null.
        return list == null || list.isEmpty() ? null : list;
    }

    /** Whether the first figure of the type carries a note to show. */
    public static boolean hasTooltip(EarningsRow row, EarningsType type) {
        List<EarningsEntry> list = getEntries(row, type);
        // getEntries never gives an empty list, so get(0) exists here.
        return list != null && StringUtils.isNotEmpty(list.get(0).getNote());
    }

    /** The notes of the figures of the type, one a line; null when there are none. */
    public static String getTooltip(EarningsRow row, EarningsType type) {
        List<EarningsEntry> list = getEntries(row, type);
        if (list == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder("<html>");
        for (EarningsEntry entry : list) {
            if (StringUtils.isNotEmpty(entry.getNote())) {
                // Six is the length of "<html>"; anything longer means a note is already in, so
                // <br> goes only between notes.
                if (sb.length() > 6) {
                    sb.append("<br>");
                }
                sb.append(StringUtils.wrap(entry.getNote(), 80, false));
            }
        }
        // Null when no entry of the type had a note.
        return sb.length() > 6 ? sb.append("</html>").toString() : null;
    }

    /**
     * Earnings per share in the price precision; revenue shortened to thousands (K), millions (M)
     * or billions (B). Null for a value that was not sent.
     */
    public static String formatValue(double value, EarningsType type) {
        if (!ValueChecks.isValid(value)) {
            return null;
        }
        if (type != EarningsType.REVENUE) {
            return EPS_FORMAT.format(value);
        }
        // The thresholds use the absolute value, so negatives shorten too: -1500 gives "-1.5K",
        // 2500000 gives "2.5M".
        double abs = Math.abs(value);
        if (abs < 1_000) {
            return SHORT_FORMAT.format(value);
        }
        if (abs < 1_000_000) {
            return SHORT_FORMAT.format(value / 1_000) + "K";
        }
        if (abs < 1_000_000_000) {
            return SHORT_FORMAT.format(value / 1_000_000) + "M";
        }
        return SHORT_FORMAT.format(value / 1_000_000_000) + "B";
    }

    /** Whether the row's earnings are shown as prices. */
    public static boolean usesPriceFormat(EarningsRow row) {
        return row.isPriceFormat();
    }

    /** A guidance figure as the guide column shows it; null for a value that was not sent. */
    public static String formatGuide(double value) {
        return ValueChecks.isValid(value) ? EPS_FORMAT.format(value) : null;
    }

    /** The date and the text of the row's guidance. */
    public static String getGuideTooltip(EarningsRow row) {
        // Never null; without date or text the result is only the empty html wrapper.
        StringBuilder sb = new StringBuilder("<html>");
        if (row.getGuideDate() != null) {
            synchronized (GUIDE_DATE_FORMAT) {
                sb.append(GUIDE_DATE_FORMAT.format(row.getGuideDate()));
            }
        }
        if (StringUtils.isNotEmpty(row.getGuideText())) {
            if (row.getGuideDate() != null) {
                sb.append("<br>");
            }
            sb.append(StringUtils.wrap(row.getGuideText(), 80, false));
        }
        return sb.append("</html>").toString();
    }
}
