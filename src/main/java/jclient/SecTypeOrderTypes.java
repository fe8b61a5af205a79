package jclient;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Returned by {@link AppContext#orderTypeRegistry()}: the order types and order attributes
 * (such as "LARGESIZE") the server allows for each security type.
 */
public class SecTypeOrderTypes {

    private final Map<String, Set<String>> typesBySecType = new HashMap<String, Set<String>>();

    /** Keeps the types the server announced for the security type, replacing earlier ones. */
    public synchronized void setOrderTypes(String secType, Collection<String> orderTypes) {
        // The types are copied, so later changes to the caller's collection do not alter them.
        typesBySecType.put(secType, new HashSet<String>(orderTypes));
    }

    /**
     * The types allowed for any of the security types; null when none of them is known yet.
     */
    public synchronized Set orderTypesFor(Set secTypes) {
        if (secTypes == null) {
            return null;
        }
        // Stays null until some type is known, which keeps "nothing known" (null) apart from
        // "known, no types allowed" (empty). Example: {STK, OPT} with only STK announced gives
        // STK's types.
        Set<String> result = null;
        for (Iterator it = secTypes.iterator(); it.hasNext();) {
            Object secType = it.next();
            // Elements are matched by their toString against the announced names. A null element
            // looks up the null key.
            Set<String> types = typesBySecType.get(secType == null ? null : secType.toString());
            if (types != null) {
                if (result == null) {
                    result = new HashSet<String>();
                }
                result.addAll(types);
            }
        }
        return result;
    }
}
