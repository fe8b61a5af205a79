package jclient;

/**
 * A contract being registered with the server: its symbol as shown to the user, and the step of
 * the registration sequence (PRIMARY, ALTERNATE, ...) it has reached.
 */
public class RegistrationTarget {
    /**
     * Starts at PRIMARY, the first step, so a new target has not advanced yet.
     */
    private jfix.SecurityType registrationState = jfix.SecurityType.PRIMARY;
    /**
     * null until it is set.
     */
    private String displayName;

    public jfix.SecurityType getRegistrationState() {
        return registrationState;
    }

    public void setRegistrationState(jfix.SecurityType registrationState) {
        this.registrationState = registrationState;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
