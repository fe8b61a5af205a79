package feature.bulletin;

import java.util.ArrayList;
import java.util.List;

/**
 * The bulletins received in this session, oldest first.
 */
public class BulletinModel {
    private final List<String> bulletins = new ArrayList<>();

    public synchronized void addBulletin(String text) {
        bulletins.add(text);
    }

    public synchronized void clear() {
        bulletins.clear();
    }

    /**
     * Returns a copy under the lock, so callers can read it while bulletins arrive.
     */
    public synchronized List<String> getBulletins() {
        return new ArrayList<>(bulletins);
    }

    public synchronized boolean hasBulletins() {
        return !bulletins.isEmpty();
    }
}
