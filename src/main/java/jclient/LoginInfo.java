package jclient;

/**
 * Returned by {@link AppContext#getLoginInfo()}.
 */
public class LoginInfo {

    private jclient.DefaultClearing defaultClearing = new jclient.DefaultClearing();

    public jclient.DefaultClearing getDefaultClearing() {
        return defaultClearing;
    }

    public void setDefaultClearing(jclient.DefaultClearing defaultClearing) {
        this.defaultClearing = defaultClearing;
    }
}
