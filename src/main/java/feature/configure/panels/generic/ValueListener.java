package feature.configure.panels.generic;

/**
 * Told when the value in a field panel's editor is changed by the user.
 */
public interface ValueListener {

    /**
     * Called after a user edit; source is whatever the panel passes, with no type set.
     */
    void valueChanged(Object source);
}
