package obtator.trader.common.url;

/**
 * Stand-in for the single sign-on session of the web services. No sign-in service is part of
 * this program, so the token is never valid.
 */
public class SsoSession {
    private static final SsoSession INSTANCE = new SsoSession();

    private final Token token = new Token();

    public static SsoSession getInstance() {
        return INSTANCE;
    }

    public Token getToken() {
        return token;
    }

    /** The sign-on token. */
    public static class Token {
        public boolean isValid() {
            return false;
        }
    }
}
