package jclient;

/**
 * Returned by {@link SessionSettings#portfolioSettings()}.
 */
public class PortfolioSettings {

    private boolean usesPositionForm;

    public boolean usesPositionForm() {
        return usesPositionForm;
    }

    public void setUsesPositionForm(boolean usesPositionForm) {
        this.usesPositionForm = usesPositionForm;
    }
}
