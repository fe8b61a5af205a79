package feature.mdbuttons;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import jclient.TickState;

/**
 * Which contracts (by their tick state) show the market depth buttons in their cells; a contract
 * showing them keeps its market data subscribed.
 */
public class MdButtons {
    /**
     * Weak keys let a tick state nobody else holds drop out on its own. The synchronized map lets
     * threads add and check at once.
     */
    private static final Set SHOWN = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap()));

    public static boolean isShown(TickState state) {
        // Null is never shown.
        return state != null && SHOWN.contains(state);
    }

    public static void setShown(TickState state, boolean shown) {
        if (shown) {
            SHOWN.add(state);
        } else {
            SHOWN.remove(state);
        }
    }
}
