package obtator.jclient;

/**
 * A dialog that can be described in logs: its type, its instance and its title.
 */
public interface DialogSupport {
    String getTitle();

    default String getTypeName() {
        return getClass().getSimpleName();
    }

    default String getInstanceName() {
        // The identity hash in hex, used to tell dialogs of one type apart in logs.
        return Integer.toHexString(System.identityHashCode(this));
    }
}
