package talrenex.history;

/**
 * A step kept in a history, which can be taken back.
 */
public abstract class HistoryAction {

	/** Takes the step back. */
	public abstract void undo();
}
