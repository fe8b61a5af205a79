package feature.customerpanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.FxTraderCellKind;
import portfolio.PortfolioUpdateEvent;

/**
 * Hands the rotator each change of a portfolio's positions; a change of the whole portfolio makes
 * it take the portfolio's positions again.
 */
class PortfolioChangeListener implements ChangeListener
	{
	private final PortfolioNewsRotator owner;

	PortfolioChangeListener(PortfolioNewsRotator owner)
		{
		this.owner = owner;
		}

	public void stateChanged(ChangeEvent e)
		{
		// Only update events that map to a cell kind are handed on; any other change reloads all
		// positions.
		FxTraderCellKind cell = e instanceof PortfolioUpdateEvent ? FxTraderCellKind.of((PortfolioUpdateEvent) e) : null;
		if (cell != null)
			owner.onPortfolioChanged(cell);
		else
			owner.onConfigChanged();
		}
	}
