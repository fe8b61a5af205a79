package talrenex.history;

/**
 * A task put on the completed-orders work queue; the queue thread runs it.
 */
interface EndEventListener
{
	void run();
}
