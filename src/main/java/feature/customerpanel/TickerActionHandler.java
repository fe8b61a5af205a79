package feature.customerpanel;

import trader.action.ActionHandler;

/**
 * The action handler of a ticker: actions run on the ticker's contract.
 */
class TickerActionHandler implements ActionHandler {
	private final TickerColumn2 owner;

	TickerActionHandler(TickerColumn2 owner)
		{
		this.owner = owner;
		}

	/**
	 * Lets action code reach the ticker, and through it the ticker's contract.
	 */
	TickerColumn2 getOwner()
		{
		return owner;
		}
	}
