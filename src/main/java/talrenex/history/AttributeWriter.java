package talrenex.history;

/**
 * A subscriber of the completed orders of some intervals; the orders go to its sink.
 */
public interface AttributeWriter
{
	HistorySink getSink();
}
