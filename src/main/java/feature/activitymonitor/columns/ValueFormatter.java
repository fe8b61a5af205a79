/*
 * Formats numbers compactly. Values from -99999 to 99999 inclusive print unscaled. Larger ones are
 * divided by 1000 or 1,000,000 and get the thousand or million suffix from FormatConstants.
 * Example: 250000 fails the range test but 250 passes, giving formatNumber(250) plus the thousand
 * suffix.
 */
package feature.activitymonitor.columns;

import norrivio.attribs.format.FormatConstants;

import jutils.StringUtils;

public class ValueFormatter {

    private static final int MIN_VALID = -99999;

    private static final int MAX_VALID = 99999;

    public String format(double value) {
        boolean skip = PortfolioViewGroupColumn.skipFlag != 0;

        int scale = 1;
        String suffix = "";

        // decide on scale
        if (skip) {
            scale = isValid(value) ? 1 : 0;
            suffix = FormatConstants.THOUSAND_SUFFIX;
        } else if (isValid(value)) {
            scale = 1;
            suffix = "";
        } else if (isValid(value / 1000)) {
            scale = 1000;
            suffix = FormatConstants.THOUSAND_SUFFIX;
        } else {
            scale = 1000000;
            suffix = FormatConstants.MILLION_SUFFIX;
        }

        return StringUtils.formatNumber(value / scale) + suffix;
    }

    private boolean isValid(double value) {
        if (PortfolioViewGroupColumn.skipFlag != 0) {
            return value != MIN_VALID;
        }
        return value >= MIN_VALID && value <= MAX_VALID;
    }
}
