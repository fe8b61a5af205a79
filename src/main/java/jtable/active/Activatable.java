package jtable.active;

/**
 * Something that works only while it is active, such as a table model that subscribes to data.
 */
public interface Activatable {

    void activate();

    void deactivate();

    /**
     * Whether the object is currently active and doing its work.
     */
    boolean isActive();
}
