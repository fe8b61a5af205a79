package feature.selector;

import java.util.Date;

/**
 * Gives the date a feature was last used, from its usage record; null when it never was.
 */
public class UsageDateSource {

    public Date getDate(FeatureUsage usage) {
        // A null usage gives null, the same as a feature never used.
        return usage == null ? null : usage.getLastUsedDate();
    }
}
