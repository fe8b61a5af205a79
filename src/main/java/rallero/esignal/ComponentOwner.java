package rallero.esignal;

/**
 * Told by the feed's main loop when a request got no answer in time.
 */
public interface ComponentOwner
{
	/**
	 * errorCode is the connection's last error, 0 when there is none.
	 */
	void onNoResponse(String symbol, RequestType requestType, int errorCode);
}
