package jclient;

/** Something an event can set off, such as a blinking button. */
public abstract class Triggerable {

    /** Sets it off. */
    public abstract void trigger();

    /** True while it is still busy with the last trigger. */
    public boolean isBusy() {
        return false;
    }

    /**
     * Volatile because the queue reads it on its timer thread while other threads activate or
     * deactivate it.
     */
    private volatile boolean active;
    /**
     * Starts off, so the first toggle switches on.
     */
    private boolean on;

    /** Whether the trigger queue that holds it still sets it off. */
    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
    }

    /** The trigger queue drops it at its next run. */
    public void deactivate() {
        active = false;
    }

    /** Switches between its two states, as a blink does; true when it has switched on. */
    public synchronized boolean toggle() {
        on = !on;
        return on;
    }
}
