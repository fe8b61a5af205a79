package jclient;

/**
 * Returned by {@link AppContext#getLoginInfo()}.
 */
public class LoginInfo {

    private jclient.DefaultClearing defaultClearing;

    public jclient.DefaultClearing getDefaultClearing() {
        return defaultClearing;
    }

    public void setDefaultClearing(jclient.DefaultClearing defaultClearing) {
        this.defaultClearing = defaultClearing;
    }
}
