package talrenex.history;

/**
 * What a page hands to the history manager for the days it listens to: the completed orders of
 * those days go to its history model.
 */
public interface HistoryFilter
{
	HistoryModel getHistory();
}
