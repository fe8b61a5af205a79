package jclient;

/**
 * Returned by {@link SessionSettings#version()}.
 */
public class SessionSettingsVersion {

    /**
     * Starts at 0.0 until setNumber is called.
     */
    private double number;

    public double number() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }
}
