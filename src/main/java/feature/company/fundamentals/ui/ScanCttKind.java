package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsContext;

import jclient.AppContext;
import jclient.Contract2;

import obtator.jconnection.DisconnectReason;

import solleza.IHmdsDataClient;
import solleza.QueryProcessor;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

/**
 * The chart card of the fundamentals page. It asks the history service once for a year of daily
 * bars of the current contract: while they load the chart text says so, when bars arrive the card
 * has a chart, and when none come the text is empty.
 */
class ScanCttKind extends FundamentalsCard {
	private static final String LOADING = "Loading";

	/**
	 * Volatile so a read after the query callbacks write these sees their latest values.
	 */
	private volatile boolean chart;
	private volatile String chartText = "";
	private Contract2 requested;

	ScanCttKind(FundamentalsContext context) {
		super(context);
	}

	boolean hasChart() {
		// A chart counts only while its contract is still the current one; after a contract switch
		// it reads false until bars come for the new one.
		return chart && requested == currentContract();
	}

	/** Empty when there is no chart data; any text while it is still loading. */
	String getChartText() {
		return chartText;
	}

	private Contract2 currentContract() {
		return getContext().getManager() == null ? null : getContext().getManager().getContract();
	}

	/** Asks for the current contract's bars, unless they were asked for already. */
	synchronized void requestLoad() {
		Contract2 contract = currentContract();
		// Compared by identity: asking again for the same contract object sends no second query.
		if (contract == null || contract == requested) {
			return;
		}
		// Requested is set before the query is sent, so answers for an earlier contract no longer
		// match and are dropped.
		requested = contract;
		chart = false;
		chartText = LOADING;
		Query query = new Query();
		// The conid serves as both the contract id and the query id.
		query.setContractID(String.valueOf(contract.getConid()));
		query.setExchange(contract.getExchange());
		query.setSecType(contract.getSecType());
		query.setType(Query.BAR_DATA);
		query.setData("Trades");
		// One bar a day over one year of trades.
		query.setStep("1 day");
		query.setTimeLength("1 y");
		query.setId(String.valueOf(contract.getConid()));
		AppContext.getInstance().sendQuery(query, new ChartLoader(contract));
	}

	/** Takes the answer to the bars query of one contract; answers for an older contract are dropped. */
	private final class ChartLoader implements QueryProcessor {
		private final Contract2 contract;

		ChartLoader(Contract2 contract) {
			this.contract = contract;
		}

		public String getName() {
			return "fundamentalsChart";
		}

		public int getId() {
			return contract.getConid();
		}

		public IHmdsDataClient.DelayedState getDelayedState() {
			return IHmdsDataClient.DelayedState.SUPPORTED;
		}

		public void onResult(QueryId queryId, ResultSet result) {
			// An answer for a contract no longer requested changes nothing.
			if (requested != contract) {
				return;
			}
			// Any part with events turns the chart on; later empty parts never turn it off.
			if (!result.getEvents().isEmpty()) {
				chart = true;
			}
			// Only at end of query with no bars at all does the loading text become empty.
			if (result.isEoq() && !chart) {
				chartText = "";
			}
			refresh();
		}

		public void onError(QueryId queryId, QueryError error) {
			// An error empties the text but leaves the chart flag as it was.
			if (requested == contract) {
				chartText = "";
				refresh();
			}
		}

		public void onExitSession() {
		}

		public void onDisconnect(DisconnectReason reason) {
		}
	}
}
