package feature.welcome;

import jclient.AppContext;

/**
 * Tells whether the session belongs to a user who logs in for the first time.
 */
public class WelcomeCheck {

    private WelcomeCheck() {
    }

    public static boolean isNewUser(AppContext context) {
        // False without a context or settings; the settings are read statically from AppContext,
        // not from the given context.
        return context != null && AppContext.getSettings() != null && AppContext.getSettings().isNewUser();
    }
}
