package talrenex.history;

/**
 * A history filter that finds its history model by itself, such as the one of a parent page.
 */
public interface HistorySource extends HistoryFilter
{
}
