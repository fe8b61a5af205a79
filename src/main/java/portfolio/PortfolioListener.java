package portfolio;

import java.util.Collection;

import app.brabeto.FxPosition;

/**
 * Told when portfolios are replaced and when a single position of one changes.
 */
public interface PortfolioListener {
    /**
     * Called when portfolios are replaced as a whole; single changes come through
     * onPositionChanged.
     */
    void onPortfoliosChanged(Collection portfolios);

    void onPositionChanged(FxPosition position);
}
