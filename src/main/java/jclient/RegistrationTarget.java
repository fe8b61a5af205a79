package jclient;

public class RegistrationTarget {
    private jfix.SecurityType registrationState;

    public void setRegistrationState(jfix.SecurityType registrationState) {
        this.registrationState = registrationState;
    }

    private Object registrationState2;
    private String displayName;

    public Object getRegistrationState() {
        return registrationState2;
    }

    public void setRegistrationState2(Object registrationState2) {
        this.registrationState2 = registrationState2;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
