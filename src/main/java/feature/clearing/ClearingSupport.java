package feature.clearing;

import jclient.AppContext;

import jutils.StringUtils;

/**
 * Whether the session keeps clearing rules at all.
 */
public class ClearingSupport {

    /** True when the session names a file for its clearing rules. */
    public static boolean isAvailable() {
        // Checked on every call, so the answer follows the session's current file name.
        return StringUtils.isNotEmpty(AppContext.getInstance().getClearingRulesFileName());
    }
}
