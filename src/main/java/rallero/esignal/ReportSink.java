package rallero.esignal;

/**
 * Takes the RSI and previous-day report of a symbol.
 */
public interface ReportSink
{
	/**
	 * Each call hands over one report with the source string it is sent under.
	 */
	void sendReport(String source, RsiReport report);
}
