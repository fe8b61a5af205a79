package jclient;

public class SessionInfo {

    /** The session's state is held by AppContext. */
    public static AppContext getInstance() {
        return AppContext.getInstance();
    }
}
