package trader.configuration.data.button;

import java.util.HashSet;
import java.util.Set;

/**
 * Which configured buttons the user may change: all of them, except those locked (by an
 * administrator).
 */
public class ButtonPermissions {
    /**
     * ConfigurableButton does not override equals, so a lookup matches only the same instance. A
     * button not in the set may be modified.
     */
    private final Set<ConfigurableButton> locked = new HashSet<ConfigurableButton>();

    public boolean canModify(ConfigurableButton button) {
        return !locked.contains(button);
    }

    /**
     * Locking twice, or unlocking a button that is not locked, changes nothing.
     */
    public void setLocked(ConfigurableButton button, boolean lock) {
        if (lock) {
            locked.add(button);
        } else {
            locked.remove(button);
        }
    }
}
