package app.brabeto;

/**
 * What owns the Check Risk window: the window is read and replaced through it.
 */
interface RiskCheckHost {

    /** The window, or null while none is made. */
    RiskCheckWindow currentRiskWindow();

    void replaceRiskWindow(RiskCheckWindow window);

    /**
     * Static helpers for callers that hold only the host; both just delegate to it.
     */
    static RiskCheckWindow getRiskWindow(RiskCheckHost owner) {
        return owner.currentRiskWindow();
    }

    static void setRiskWindow(RiskCheckHost owner, RiskCheckWindow window) {
        owner.replaceRiskWindow(window);
    }
}
