/*
 * Forwards each level report to the parent's hedge writer when the parent's hedge owner accepts
 * that level.
 */
package talrenex;

class ReportForwarder implements BranchFlags {
	final HedgeCallback parent;

	ReportForwarder(HedgeCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onReport(LevelIIKind key) {
		if (Options.flowGuard || HedgeOwner.acceptsLevel(parent.fillSource, key.getLevel()))
			parent.hedger.write(key.getValue(), key.getLevel());
	}
}
