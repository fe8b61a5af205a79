package jclient;

/**
 * Returned by {@link Order#getOwner()}.
 */
public class Owner {

    /**
     * Null until set.
     */
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
