package jclient;

/**
 * Returned by {@link AppContext#getUserProfile()}.
 */
public class UserProfile {

    private boolean newUser;

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
