package jalrotor;

import app.brabeto.FxPosition;
import app.brabeto.Portfolio;

/**
 * The kinds of portfolio the workstation keeps: the positions held at the broker (IB), those held
 * elsewhere (AWAY), those that pending orders would make (PENDING), and virtual ones.
 */
public enum PortfolioType {
    IB,
    AWAY,
    PENDING,
    VIRTUAL;

    private Portfolio portfolio;

    /** The portfolio of this kind, made when first asked for unless one was made before. */
    public synchronized Portfolio portfolio() {
        if (portfolio == null) {
            portfolio = new Portfolio(this);
        }
        return portfolio;
    }

    private final java.util.Map<String, FxPosition> currencyPositions = new java.util.concurrent.ConcurrentHashMap<>();

    /** The cash positions of this kind of portfolio, by currency. */
    public java.util.Map<String, FxPosition> currencyPositionMap() {
        return currencyPositions;
    }

    /** Called by each new portfolio: the latest one of a kind is the one the kind stands for. */
    public synchronized void register(Portfolio portfolio) {
        this.portfolio = portfolio;
    }
}
