package rallero.esignal;

/**
 * A request the request factory cannot build.
 */
public class RequestException extends HistoryException
{
	/**
	 * Extends HistoryException, so callers catching that also get request build failures.
	 */
	private static final long serialVersionUID = 1L;

	public RequestException(String message)
	{
		super(message);
	}
}
