package jclient;

public class RegistrationTarget {
    private jfix.SecurityType registrationState;

    public void setRegistrationState(jfix.SecurityType registrationState) {
        this.registrationState = registrationState;
    }
}
