package portfolio;

import app.brabeto.FxPosition;

/**
 * Helpers for the portfolio's positions.
 */
public class PortfolioUtils {

	private PortfolioUtils() {
	}

	/** Whether the position counts: it has a contract and a non-zero amount. */
	public static boolean isIncluded(FxPosition position) {
		// A null position, a position without a contract, or a zero amount is left out.
		return position != null && position.getContract() != null && position.getPosition() != 0;
	}
}
