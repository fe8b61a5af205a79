package rallero.esignal;

/**
 * Where the level 1 data and the RSI reports of the eSignal feed go.
 */
public interface DataPublisher extends ReportSink
{
	/**
	 * Takes the level 1 data of one symbol per call.
	 */
	void publish(String symbol, Level1Data data);
}
