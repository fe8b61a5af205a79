package jclient;

/**
 * The settings of one trading window: whether its rapid order entry is shown.
 */
public class TradingWindowSettings {

    /**
     * False by default, so rapid order entry starts hidden until it is set.
     */
    private boolean rapidVisible;

    public boolean isRapidVisible() {
        return rapidVisible;
    }

    public void setRapidVisible(boolean rapidVisible) {
        this.rapidVisible = rapidVisible;
    }
}
