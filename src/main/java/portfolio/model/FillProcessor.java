package portfolio.model;

/**
 * A fill an investment applies once its orders were sent.
 */
interface FillProcessor {

	/**
	 * Called after the investment's orders were sent.
	 */
	void process();
}
