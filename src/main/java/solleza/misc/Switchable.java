package solleza.misc;

/**
 * Something the user can switch on and off.
 */
public interface Switchable {

    boolean isEnabled();

    void setEnabled(boolean enabled);
}
