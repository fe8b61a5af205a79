package solleza.settings;

import trader.common.tag.ActionTags;

/**
 * Trades chart type: one series of the traded prices, data index 0. It is the type charts of
 * realtime data show (AppState.realtimeSettings), so the graph of a new chart starts with it.
 */
class TradesType extends BranchFlags {
	@Override public String getLookupName() { return "TRADES"; }
	/**
	 * The label is the prefix, a space, then the trades text.
	 */
	@Override public String labelWithBase(String prefix) { return prefix + " " + ActionTags.TRADES.getText(); }
	@Override public String toString() { return ActionTags.TRADES.getText(); }

	/**
	 * Instances come only through the ConstructorToken constructor.
	 */
	private TradesType() {}

	/**
	 * The token's value is never checked; only needing its package-private type limits who can
	 * call this.
	 */
	TradesType(ConstructorToken token) { this(); }
}
