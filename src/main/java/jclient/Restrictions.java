package jclient;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The users whose hotkeys are held back while the session runs in restricted mode.
 */
public class Restrictions {
    /**
     * Copy-on-write set, so reads take no lock; null users are never stored.
     */
    private final Set<String> blockedUsers = new CopyOnWriteArraySet<String>();

    public void block(String user) {
        if (user != null) {
            blockedUsers.add(user);
        }
    }

    public void unblock(String user) {
        blockedUsers.remove(user);
    }

    /** True when the user is held back. */
    public boolean blocks(String user) {
        // A null user is never blocked.
        return user != null && blockedUsers.contains(user);
    }
}
