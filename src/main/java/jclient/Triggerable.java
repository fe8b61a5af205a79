package jclient;

/** Something an event can set off, such as a blinking button. */
public abstract class Triggerable {

    /** Sets it off. */
    public abstract void trigger();

    /** True while it is still busy with the last trigger. */
    public boolean isBusy() {
        return false;
    }
}
