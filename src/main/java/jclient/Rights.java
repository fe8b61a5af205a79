package jclient;

/**
 * Returned by {@link AppContext#getRights()}.
 */
public class Rights {

    /**
     * False until setAdministrator(true) is called.
     */
    private boolean administrator;

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }
}
