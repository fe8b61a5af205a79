package feature.configure;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration nodes visited since the last commit, oldest first, each once.
 */
public class StateTracker {
    private final List visited = new ArrayList();

    public void track(ConfigContext node) {
        // Removing first moves a revisited node to the end and keeps each node once.
        visited.remove(node);
        visited.add(node);
    }

    public void clear() {
        visited.clear();
    }

    public List getVisited() {
        return new ArrayList(visited);
    }
}
