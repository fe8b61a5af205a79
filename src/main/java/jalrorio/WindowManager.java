package jalrorio;

import java.util.HashSet;
import java.util.Set;

/**
 * State shared by the combo windows: the mode flag, and the keys of the combo rows shown expanded.
 */
class WindowManager {
    /**
     * Static, so one mode applies to every combo window at once.
     */
    static int mode;

    static final Set expandedKeys = new HashSet();

    private WindowManager() {
    }
}
