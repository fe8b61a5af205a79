package feature.rss.newswire;

/** Case numbers of the tab event types: 1 for a change of activation, 2 for a content change. */
final class SwitchMap {

	/**
	 * Sized by the enum, so a Type added later maps to 0, matching neither case.
	 */
	static final int[] ACTIONS = new int[TabGroupEvent.Type.values().length];

	static {
		ACTIONS[TabGroupEvent.Type.ACTIVATION.ordinal()] = 1;
		ACTIONS[TabGroupEvent.Type.CONTENT.ordinal()] = 2;
	}

	private SwitchMap() {
	}
}
