package app.brabeto;

import java.util.HashMap;
import java.util.Map;

/**
 * The risk cache: the portfolios loaded by name, kept current while the risk navigator is loaded.
 * Its position listener keeps the IB portfolio's positions up to date.
 */
public class DataCache {

    /**
     * Guarded by this object's lock; every access goes through a synchronized method.
     */
    private final Map<String, Portfolio> portfolios = new HashMap<String, Portfolio>();
    private final PositionListener positionListener = new PositionListener() {
        public void onPositionChanged(FxPosition position) {
            // Every position change reported here goes to the IB portfolio.
            PortfolioManager.getInstance().getIbPortfolio().setPosition(position);
        }
    };

    /** Active once the risk navigator's adapter is loaded. */
    public boolean isActive() {
        // Nothing is stored; each call reflects the loader's state at that moment.
        return RiskNavLoader.isAdapterLoaded();
    }

    public synchronized boolean contains(String name) {
        return portfolios.containsKey(name);
    }

    public synchronized Portfolio getPortfolio(String name) {
        return portfolios.get(name);
    }

    public synchronized void putPortfolio(String name, Portfolio portfolio) {
        portfolios.put(name, portfolio);
    }

    public PositionListener getPositionListener() {
        return positionListener;
    }
}
