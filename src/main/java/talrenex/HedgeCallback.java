/*
 * Row visitor that passes a hedge position's rows on to an option hedge writer, but only for
 * contracts that the hedge owner accepts within the writer's scope.
 */
package talrenex;

import feature.optionhedger.write.OptionHedgeWriter;

import jclient.Contract2;

class HedgeCallback implements RowVisitor {
	final AccountPositions owner;
	final HedgeOwner fillSource;
	final OptionHedgeWriter hedger;

	HedgeCallback(AccountPositions ap, HedgeOwner owner, OptionHedgeWriter log) {
		this.owner = ap;
		this.fillSource = owner;
		this.hedger = log;
	}

	public void onHedge(Contract2 contract, Position2 hedge) {
		if (Options.flowGuard || HedgeOwner.accepts(fillSource, contract, hedger.getScope()))
			AccountPositions.forEachRowOf(owner, hedge, new ReportForwarder(this));
	}
}
