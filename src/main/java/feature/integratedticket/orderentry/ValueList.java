package feature.integratedticket.orderentry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The choice texts of a choice spinner, in the order stepping goes through them.
 */
public class ValueList {
    private final List<String> values = new ArrayList<String>();

    /** Adds the texts not yet in the list, at its end. */
    public void addValues(Collection<String> texts) {
        for (String text : texts) {
            // Duplicates are skipped by equals, keeping the first position; each check scans the
            // list.
            if (!values.contains(text)) {
                values.add(text);
            }
        }
    }

    public List<String> getValues() {
        // The live list is returned, so callers can change it.
        return values;
    }
}
