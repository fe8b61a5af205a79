package obtator.jutils;

import java.awt.Window;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the windows of a list for re-applying their on-top state: the windows that are not
 * always on top first and those that are last, so the latter end up above; otherwise in the
 * order of the list.
 */
class WindowComparator implements Comparator<Window> {

    private final List windows;

    WindowComparator(List windows) {
        this.windows = windows;
    }

    @Override
    public int compare(Window first, Window second) {
        boolean firstOnTop = first.isAlwaysOnTop();
        if (firstOnTop != second.isAlwaysOnTop()) {
            // An on-top window sorts after a normal one, so it is handled last and ends up above.
            return firstOnTop ? 1 : -1;
        }
        // Same flag: list order. A window missing from the list gets index -1 and sorts first.
        return Integer.compare(windows.indexOf(first), windows.indexOf(second));
    }
}
