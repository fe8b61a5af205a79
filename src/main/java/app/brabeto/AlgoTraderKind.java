package app.brabeto;

/**
 * The Check Risk window.
 */
public class AlgoTraderKind extends RiskCheckWindow {

    private static final long serialVersionUID = 1L;

    public AlgoTraderKind() {
        super("Check Risk");
        // Closing only hides the window, so the same instance can be shown again.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }
}
