package scanner;

import java.util.HashSet;
import java.util.Set;

/**
 * The filter columns of a scanner, by column id; a hidden column is not offered.
 */
public class Columns {
    /**
     * Adding an id twice changes nothing; ids never hidden count as shown.
     */
    private final Set<Integer> hidden = new HashSet<>();

    public void hide(int columnId) {
        hidden.add(columnId);
    }

    public boolean isHidden(int columnId) {
        return hidden.contains(columnId);
    }
}
