package jclient;

/**
 * Every method is an empty default, so an implementation overrides only the events it listens to.
 */
public interface ChangeListener2 {

    /** Told that a record of the contract changed; listeners on other events leave it empty. */
    default void recordChanged(BaseRecord record) {
    }

    /** Told of an update of the data listened to; listeners on other events leave it empty. */
    default void onUpdate(DataUpdate update) {
    }

    /** Told of an event of the data listened to; listeners on other events leave it empty. */
    default void onChange(DataEvent event) {
    }
}
