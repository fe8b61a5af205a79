package cybezo;

import solleza.settings.TimeSettings;

/**
 * Tells whether the user may see a kind of chart data: the kind must be available to the session
 * and switched on.
 */
public class RightsChecker {

    public boolean isPermitted(TimeSettings dataType) {
        // A null kind is never permitted; it must also be available before its switch counts.
        return dataType != null && dataType.isAvailable() && dataType.isEnabled();
    }
}
