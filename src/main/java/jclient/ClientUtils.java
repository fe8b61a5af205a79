package jclient;

public class ClientUtils {

    /** Empties the target of the orders placed to it. */
    public static void reset(OrderTarget target) {
        // A null target is ignored rather than failing.
        if (target != null) {
            target.reset();
        }
    }
}
