package jclient;

/**
 * Returned by {@link AppContext#getPortfolio()}.
 */
public class Portfolio extends app.brabeto.PortfolioModel {

    /** The listeners told of each changed position of the session's accounts. */
    public static class PositionEvents {
        /**
         * Copy-on-write, so firing walks a snapshot. A listener may add or remove listeners while
         * being told, without a ConcurrentModificationException.
         */
        private final java.util.List<app.brabeto.PositionListener> listeners =
                new java.util.concurrent.CopyOnWriteArrayList<app.brabeto.PositionListener>();

        public void addListener(app.brabeto.PositionListener listener) {
            // Null and repeated listeners are ignored, so each listener is told at most once per
            // change.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(app.brabeto.PositionListener listener) {
            listeners.remove(listener);
        }

        /** Tells every listener of the changed position. */
        public void firePositionChanged(app.brabeto.FxPosition position) {
            for (app.brabeto.PositionListener listener : listeners) {
                listener.onPositionChanged(position);
            }
        }
    }

    private final PositionEvents positionEvents = new PositionEvents();

    /** How positions are added up: the user's setting, IB positions only when none is set. */
    public belvalio.PortfolioAggregation getAggregation() {
        belvalio.Settings settings = AppContext.getSettings();
        // With no settings, or no aggregation chosen in them, the default is IB_ONLY.
        belvalio.PortfolioAggregation aggregation = settings == null ? null : settings.getPortfolioAggregation();
        return aggregation != null ? aggregation : belvalio.PortfolioAggregation.IB_ONLY;
    }

    public PositionEvents getPositionEvents() {
        return positionEvents;
    }

    /** The positions of the account, made on first use; empty ones, not kept, without an account. */
    public talrenex.AccountPositions getAccountPortfolio(jalrotor.def.AccountSpec account) {
        // A null account or one without a name gets a new empty AccountPositions on each call. It
        // is never stored in the position manager.
        if (account == null || account.getName() == null) {
            return talrenex.PositionsFactory.create(jalrotor.def.AccountSpec.NONE);
        }
        return AppContext.getInstance().getPositionManager().getAccountPositions(account, true);
    }

    /** The session's positions: those held at the broker and those held elsewhere. */
    @Override
    public java.util.List<app.brabeto.FxPosition> getPositions() {
        // A new list on each call: broker positions first, then those held elsewhere. Changing it
        // does not change either portfolio.
        java.util.List<app.brabeto.FxPosition> all = new java.util.ArrayList<>(jalrotor.PortfolioType.IB.portfolio().getPositions());
        all.addAll(jalrotor.PortfolioType.AWAY.portfolio().getPositions());
        return all;
    }
}
