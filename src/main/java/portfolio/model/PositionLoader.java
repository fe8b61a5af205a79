/*
 * Requests an account's positions on creation and collects three replies: the position list, the
 * currency positions and an account-end marker. Each listener method reschedules its work through
 * invokeLater. The handler then stores the data on the owning Connection, drops a listener it no
 * longer needs and sets a flag. finishIfReady checks the flags and, once they are complete, sends
 * the request again with subscription off and tells the owner the data has arrived.
 */
package portfolio.model;

import app.brabeto.AccountEndListener;

import jalrotor.ModelListenerBase;
import jalrotor.PortfolioPosition;
import jalrotor.def.AccountSpec;

import java.util.Iterator;
import java.util.List;

import jclient.AppContext;

import jfix.AccountEnd;
import jfix.CurrencyPositions;
import jfix.PositionRequest;

import jutils.StringUtils;

import trader.portfolio.TraderSettings;

/**
 * Loads the positions and currency positions of an account.
 */

class PositionLoader extends ModelListenerBase implements AccountEndListener {

	private final Connection owner;
	private final PositionRequest positionsRequest;
	/**
	 * Set when positions are announced for this account; while it is set and no list has arrived,
	 * loading is incomplete.
	 */
	private boolean positionsExpected;
	private boolean positionsReceived;
	private boolean accountEnded;
	private boolean currencyReceived;

	static AppContext getModelClient() {
		return AppContext.getInstance();
	}

	static TraderSettings getTradeClient() {
		return getModelClient().getTraderSettings();
	}

	public PositionLoader(final Connection owner) {
		this.owner = owner;
		positionsRequest = new PositionRequest(this.owner.getAccount());
		// Listeners are registered before sendRequest, so replies for this request id find them.
		getModelClient().getPositionService().addListener(positionsRequest.getRequestId(), this);
		getTradeClient().addListener(positionsRequest.getRequestId(), this);
		getTradeClient().addListener(this);
		getModelClient().sendRequest(positionsRequest);
	}

	public void onExpectPositions(final AccountSpec account) {
		getModelClient().invokeLater(new Runnable() {
			public void run() {
				checkExpectPositions(account);
			}
		});
	}

	private void checkExpectPositions(final AccountSpec account) {
		// Only announcements for this loader's account count.
		if (StringUtils.equal(account, owner.getAccount())) {
			logMessage("Received expectPositions", new Object[]{});
			positionsExpected = true;
		}
	}

	public void onPositions(final List list) {
		getModelClient().invokeLater(new Runnable() {
			public void run() {
				handlePositions(list);
			}
		});

	}

	private void handlePositions(final List list) {
		logMessage("Received %s positions ",  new Object[]{Integer.valueOf(list.size())});
		owner.setPositions(list);
		// After the first list the position-service listener is removed, so later lists for this
		// id are not handled.
		getModelClient().getPositionService().removeListener(positionsRequest.getRequestId(), this);
		positionsReceived = true;
		finishIfReady();
	}

	public void onCurrencyPositions(final CurrencyPositions positions) {
		getModelClient().invokeLater(new Runnable() {
			public void run() {
				handleCurrencyPositions(positions);
			}
		});
	}

	private void logMessage(final String message, final Object[] args) {
		// Prefixes each message with the connection id and the account, padded or cut to exactly
		// 20 characters.
		StringUtils.log(String.format("%s %20.20s ", Integer.valueOf(owner.getId()), owner.getAccount())
				+ String.format(message, args));
	}

	protected void handleCurrencyPositions(CurrencyPositions positions) {
		if (!ModelWizard.DEBUG) {
			// Currency positions for other accounts are ignored.
			if (!StringUtils.equal(positions.getAccount(), owner.getAccount())) return;
			logMessage("Received %s currency positions", new Object[]{Integer.valueOf(positions.getCount())});
		}

		for (final Iterator iter = positions.iterator(); iter.hasNext();) {
			final PortfolioPosition position = (PortfolioPosition) iter.next();
			owner.addCurrencyPosition(position);
			if(ModelWizard.DEBUG) {
				finishIfReady();
				return;
			}
		}
		// Only the request-id listener is removed here; the general trader listener stays until
		// the account end.
		getTradeClient().removeListener(positionsRequest.getRequestId(), this);
		currencyReceived = true;
		finishIfReady();
	}

	@Override
	public void onAccountEnd(final AccountEnd account) {
		getModelClient().invokeLater(new Runnable() {
			public void run() {
				handleAccountEnd(account);
			}
		});
	}

	private void handleAccountEnd(final AccountEnd account) {
		// Only the end marker for this loader's request id counts.
		if (StringUtils.equal(account.getRequestId(), positionsRequest.getRequestId())) {
			logMessage("Reveived account end" + account, new Object[]{});
			getTradeClient().removeListener(this);
			accountEnded = true;
			finishIfReady();
		}
	}

	private void finishIfReady() {
		if (!ModelWizard.DEBUG) {
			if (!isComplete()) return;
			// Once complete, the same request is sent again with subscribe set to false.
			positionsRequest.setSubscribe(false);
			getModelClient().sendRequest(positionsRequest);
		}
		owner.onDataReceived();
	}

	private boolean isComplete() {
		// Outside debug mode, completion needs the account end and the currency positions, plus
		// the position list if positions were announced. Example: ended, currency received,
		// nothing announced and no list gives complete; announced but no list yet gives
		// incomplete.
		return ModelWizard.DEBUG ? accountEnded :
			       !accountEnded ? false :
				!positionsReceived ?
				  (!positionsExpected ? currencyReceived : false)
				: currencyReceived;
    }
}
