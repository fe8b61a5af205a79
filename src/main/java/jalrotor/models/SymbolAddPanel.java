package jalrotor.models;

import jutils.PortfolioSelection;

/**
 * A panel that shows the portfolios selected for a symbol being added.
 */
public interface SymbolAddPanel {
    /**
     * Shows the given portfolio selection on the panel.
     */
    void apply(PortfolioSelection selection);
}
