package rallero;

import java.util.ArrayList;
import java.util.List;

/**
 * The market depth of a contract as the farm sends it, level by level; a new subscription starts
 * it empty.
 */
public class DeepBook {
    private final List levels = new ArrayList();

    public synchronized void reset() {
        levels.clear();
    }

    public synchronized void setLevel(int index, Object level) {
        // Pads with null up to the index, so level 3 on an empty book leaves levels 0 to 2 null.
        while (levels.size() <= index) {
            levels.add(null);
        }
        levels.set(index, level);
    }

    public synchronized List getLevels() {
        return new ArrayList(levels);
    }
}
