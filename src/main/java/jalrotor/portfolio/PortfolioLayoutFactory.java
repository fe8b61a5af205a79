package jalrotor.portfolio;

/**
 * Builds the default layouts of the portfolio tables.
 */
public final class PortfolioLayoutFactory {
    private PortfolioLayoutFactory() {
    }

    public static PortfolioLayout createLayout(PortfolioInfo source) {
        // An FX source gives a forex layout; every other source starts without forex.
        return new PortfolioLayout(source);
    }
}
