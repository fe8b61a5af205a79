package rallero.esignal;

/**
 * A history request as the requests built on it know it: the interval or tick history of one
 * symbol, sent under a request id.
 */
abstract class DataRequestOrder extends HistoryRequest
{
	/**
	 * Protected, so only subclasses build these, each passing its own request id.
	 */
	protected DataRequestOrder(int requestId, DataOrderType type, String symbol)
	{
		super(requestId, type, symbol);
	}
}
