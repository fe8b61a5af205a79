package jalrorio;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the end of a combo search to the listeners registered for that context.
 */
public class ComboDispatcher {
    private final List<Object[]> registrations = new ArrayList<Object[]>();

    public synchronized void register(ComboContext context, ComboContextListener listener) {
        registrations.add(new Object[] { context, listener });
    }

    public void fireSearchEnded(ComboContext context) {
        List<Object[]> copy;
        synchronized (this) {
            // Listeners are called on a copy and outside the lock, so one may register others.
            // Those are first called on the next search end.
            copy = new ArrayList<Object[]>(registrations);
        }
        for (Object[] r : copy) {
            // Contexts are compared by identity, so a copy made by ComboContext.copy gets none of
            // the original's events.
            if (r[0] == context) {
                ((ComboContextListener) r[1]).searchEnded(context);
            }
        }
    }
}
