/*
 * Passes position changes of the IB portfolio on to registered ActivityListeners. addListener
 * stores each listener once and hooks the shared positionListener onto the IB portfolio, and each
 * change then calls activityChanged on every stored listener. release drops the listeners and the
 * hook, except on the shared DEFAULT instance.
 */
package jalrotor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.common.activity.ActivityListener;

/**
 * The positions of an account as a view sees them: views register to hear when they change, and
 * release the source when they close.
 */
public class PositionUtils {
    /** The source of a view that was given none; it never changes. */
    public static final PositionUtils DEFAULT = new PositionUtils();

    /**
     * Copy-on-write, so a listener may remove itself while positionListener is walking the list.
     */
    private final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();
    /** Tells the views when a position of the IB portfolio changes. */
    private final javax.swing.event.ChangeListener positionListener = e -> {
        for (ActivityListener listener : listeners) {
            listener.activityChanged();
        }
    };

    public void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The hook is removed and added again on every call rather than tracked with a flag.
        PortfolioType.IB.portfolio().removePositionListener(positionListener);
        PortfolioType.IB.portfolio().addPositionListener(positionListener);
    }

    public void removeListener(ActivityListener listener) {
        listeners.remove(listener);
    }

    /** Whether the account is the one the session logged in for. */
    public static boolean isPrimary(jalrotor.def.AccountSpec account) {
        jclient.AppContext context = jclient.AppContext.getInstance();
        jalrotor.def.AccountSpec primary = context == null ? null : context.getPrimaryAccount();
        // A null account is never primary, and there is no primary account when no AppContext
        // exists.
        return account != null && account.equals(primary);
    }

    /**
     * Called by a view that no longer uses this source; drops any listeners left, unless this is
     * the shared default source.
     */
    public void release() {
        // DEFAULT is shared by every view that was given no source, so one view closing leaves its
        // listeners and hook in place.
        if (this == DEFAULT) {
            return;
        }
        listeners.clear();
        PortfolioType.IB.portfolio().removePositionListener(positionListener);
    }
}
