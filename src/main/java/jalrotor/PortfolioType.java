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

    /**
     * Shared by every user of the kind, as each enum constant exists once; portfolio() and
     * register set it under the same lock.
     */
    private Portfolio portfolio;

    /** The portfolio of this kind, made when first asked for unless one was made before. */
    public synchronized Portfolio portfolio() {
        if (portfolio == null) {
            portfolio = new Portfolio(this);
        }
        return portfolio;
    }

    /**
     * Each constant holds its own query and map, so the kinds never share cash positions.
     */
    private final trader.portfolio.BulkQuery currencyPositions = new trader.portfolio.BulkQuery();
    private final java.util.Map<String, trader.portfolio.BulkQuery> accountPositions = new java.util.concurrent.ConcurrentHashMap<>();

    /** The cash positions of this kind of portfolio, by currency. */
    public trader.portfolio.BulkQuery currencyPositionMap() {
        return currencyPositions;
    }

    /** The cash positions of this kind held by the (model) account, by currency; made on first use. */
    public trader.portfolio.BulkQuery currencyPositionMap(String account) {
        // The ConcurrentHashMap makes one query per account even when threads race; a null account
        // throws NullPointerException.
        return accountPositions.computeIfAbsent(account, a -> new trader.portfolio.BulkQuery());
    }

    /** The suffix of the settings keys of this kind: none for IB, "_" and the name for the others. */
    public String settingsSfx() {
        // PENDING gives "_PENDING", while IB keeps the bare keys.
        return this == IB ? "" : "_" + name();
    }

    /** Called by each new portfolio: the latest one of a kind is the one the kind stands for. */
    public synchronized void register(Portfolio portfolio) {
        // Replaces whatever portfolio() made or a register before left, so later callers get this
        // one.
        this.portfolio = portfolio;
    }
}
