/*
 * Key filter for the margin table. It declares the two margin fields it needs and maps each
 * incoming registry key to a base key and a numeric type, then passes both to the inherited
 * process method.
 */
package jalrotor.margin;

import jalrotor.ChildRegistry;
import jalrotor.ResolveTarget;
import jalrotor.base.KeyFilter;

import java.util.HashSet;
import java.util.Set;

public class MarginTableFilter extends KeyFilter {

    public MarginTableFilter() {
        super(DEFAULT_TYPE, ResolveTarget.MARGIN);
    }

    /**
     * A new set is built on each call, holding the initial and maintenance margin keys.
     */
    @Override
    protected Set getRequiredKeys() {
        Set requiredFields = new HashSet();
        requiredFields.add("InitMarginReq");

        requiredFields.add("MaintMarginReq");
        return requiredFields;
    }

    // Keys ending in -S, -C or -F are stripped of the suffix and get types 2, 3 and 4; others get type 1
    @Override
    public void applyFilter(ChildRegistry registry) {
        // When toggle is false, the suffixes are checked in the order -S, -C, -F and the first
        // match wins. A null key processes nothing, and a suffix at position 0 is not treated as a
        // match.
        boolean toggle = MarginTablePanel.toggle;
        String key = registry.getKey();

        if (key == null)
            return;

        int type = 1;
        int index = key.indexOf("-S");
        if (!toggle) {
            if (index > 0) {

                type = 2;
                // Removes the last two characters, which are the suffix only when it ends the key;
                // e.g. "Excess-S" becomes "Excess" with type 2.
                key = key.substring(0, key.length() - "-S".length());
                if (!toggle) {
                    process(key, type, registry);
                    return;
                }
            }
            index = key.indexOf("-C");
        }
        if (!toggle) {
            if (index > 0) {

                type = 3;
                key = key.substring(0, key.length() - "-C".length());
                if (!toggle) {
                    process(key, type, registry);
                    return;
                }
            }
            index = key.indexOf("-F");
        }
        // When toggle is true, nothing is processed.
        if (toggle) {
            return;
        }
        if (index > 0) {

            type = 4;
            key = key.substring(0, key.length() - "-F".length());
        }
        process(key, type, registry);
    }
}
