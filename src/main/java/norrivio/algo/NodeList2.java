/*
 * Holds an attribute's resolved items as plain objects and turns them into text lists, mapping
 * each through toString while keeping nulls and order.
 */
package norrivio.algo;

import java.util.ArrayList;
import java.util.List;

/**
 * The items an algo attribute's content resolves to: its conditions, or the values it may take.
 */
public class NodeList2 extends ArrayList<Object> {

    /** The items as text, in their order; null items stay null. */
    public List<String> getValues() {
        List<String> values = new ArrayList<String>(size());
        for (Object item : this) {
            values.add(item == null ? null : item.toString());
        }
        return values;
    }

    /** The items as text, after the explicit one when one is given (an empty text for a blank choice). */
    public List<String> getChoices(String explicit) {
        // Sized for one extra slot, with the explicit choice first: items [A, B] with explicit ""
        // give ["", A, B], and a null explicit gives [A, B].
        List<String> values = new ArrayList<String>(size() + 1);
        if (explicit != null) {
            values.add(explicit);
        }
        values.addAll(getValues());
        return values;
    }
}
