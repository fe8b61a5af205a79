package jclient;

public interface ChangeListener2 {

    /** Told that a record of the contract changed; listeners on other events leave it empty. */
    default void recordChanged(BaseRecord record) {
    }
}
