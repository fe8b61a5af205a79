package trader.common.data;

import jalrotor.PortfolioPosition;

/**
 * Told about the positions of an account.
 */
public interface PositionObserver {

    void positionChanged(PortfolioPosition position);

    /**
     * All positions are gone; drop any kept ones.
     */
    void positionsCleared();
}
