package jclient;

public enum ApplicationMode {
    FINANCIAL_DATA(false), TRADING(true);
    private boolean allowsTradingAction;
    private boolean allowsActivitySection;

    /**
     * The trading mode allows trading actions from the start, and the activity section of its pages
     * (the spread trader's and the fundamentals window's orders and trades); the financial data mode doesn't.
     */
    ApplicationMode(boolean allowsTradingAction) {
        this.allowsTradingAction = allowsTradingAction;
        // Both flags start equal to the constructor argument and can only drift apart through the
        // setters below.
        this.allowsActivitySection = allowsTradingAction;
    }

    public boolean allowsTradingAction() {
        return allowsTradingAction;
    }

    /**
     * Enum constants are shared, so this changes the flag for every holder of the mode across the
     * whole application.
     */
    public void setAllowsTradingAction(boolean allowsTradingAction) {
        this.allowsTradingAction = allowsTradingAction;
    }

    public boolean allowsActivitySection() {
        return allowsActivitySection;
    }

    public void setAllowsActivitySection(boolean allowsActivitySection) {
        this.allowsActivitySection = allowsActivitySection;
    }

    /**
     * Whether this mode shows the element: trading mode shows everything, the others only what
     * needs no mode or this very mode.
     */
    public boolean acceptsUI(ModeRestricted element) {
        ApplicationMode required = element.requiredMode();
        // A null required mode means the element has no restriction.
        return required == null || required == this || this == TRADING;
    }
}
