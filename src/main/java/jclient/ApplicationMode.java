package jclient;

public enum ApplicationMode {
    FINANCIAL_DATA, TRADING;
    private boolean allowsTradingAction;
    private boolean allowsActivitySection;

    public boolean allowsTradingAction() {
        return allowsTradingAction;
    }

    public void setAllowsTradingAction(boolean allowsTradingAction) {
        this.allowsTradingAction = allowsTradingAction;
    }

    public boolean allowsActivitySection() {
        return allowsActivitySection;
    }

    public void setAllowsActivitySection(boolean allowsActivitySection) {
        this.allowsActivitySection = allowsActivitySection;
    }
}
