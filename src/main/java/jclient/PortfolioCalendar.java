package jclient;

/**
 * Returned by {@link SessionFeatures#portfolioCalendar()}.
 */
public class PortfolioCalendar {

    private boolean replaced;
    private boolean hidden;

    public boolean isReplaced() {
        return replaced;
    }

    public void setReplaced(boolean replaced) {
        this.replaced = replaced;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
