package obtator.jclient.login;

/**
 * The session a successful logon opened: who logged in, whether it is a demo session, and the
 * token the server handed back.
 */
public class LoginSession {
    private final String userName;
    private final boolean demoMode;
    private final String token;

    /**
     * All fields are fixed here. A session never changes after it is created.
     */
    public LoginSession(String userName, boolean demoMode, String token) {
        this.userName = userName;
        this.demoMode = demoMode;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public String getToken() {
        return token;
    }
}
