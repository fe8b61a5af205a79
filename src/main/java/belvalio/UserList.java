package belvalio;

import java.util.ArrayList;
import java.util.List;

import mivalia.DontObfuscate;

/**
 * The user names kept with the settings, offered where an order's owner is chosen.
 */
public class UserList implements DontObfuscate {
    private List<String> names = new ArrayList<String>();

    public synchronized String[] getNames() {
        // An array copy, so callers cannot change the kept names through it.
        return names.toArray(new String[0]);
    }

    /** Adds the name unless it is empty or already kept. */
    public synchronized void add(String name) {
        if (name != null && name.length() > 0 && !names.contains(name)) {
            names.add(name);
        }
    }

    public synchronized void remove(String name) {
        // Removing a name that is not kept does nothing.
        names.remove(name);
    }
}
