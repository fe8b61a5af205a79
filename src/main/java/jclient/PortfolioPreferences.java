package jclient;

/**
 * Returned by {@link SessionPreferences#portfolioPreferences()}.
 */
public class PortfolioPreferences {

    /**
     * 0 until setPositionMode is called.
     */
    private int positionMode;

    public int positionMode() {
        return positionMode;
    }

    public void setPositionMode(int positionMode) {
        this.positionMode = positionMode;
    }
}
