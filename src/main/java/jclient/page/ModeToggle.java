package jclient.page;

/**
 * An on/off mode, such as the QS mode of the completed orders blink.
 */
public class ModeToggle {

    /**
     * Volatile so a change made on one thread is seen by readers on others.
     */
    private volatile boolean on;

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
