package talrenex;

import talrenex.HedgeWriter;

import jclient.Contract2;

/**
 * Forwards each row of a hedge position to the writer, but only when the fill source accepts the
 * contract in the writer's scope.
 */
class HedgeCallback implements RowVisitor {
	final AccountPositions owner;
	final HedgeOwner fillSource;
	final HedgeWriter hedger;

	HedgeCallback(AccountPositions ap, HedgeOwner owner, HedgeWriter log) {
		this.owner = ap;
		this.fillSource = owner;
		this.hedger = log;
	}

	public void onHedge(Contract2 contract, Position2 hedge) {
		if (Options.flowGuard || HedgeOwner.accepts(fillSource, contract, hedger.getScope()))
			AccountPositions.forEachRowOf(owner, hedge, new ReportForwarder(this));
	}
}
