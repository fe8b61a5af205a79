package rallero.esignal;

/**
 * A history request that cannot be made.
 */
public class HistoryException extends Exception
{
	private static final long serialVersionUID = 1L;

	public HistoryException(String message)
	{
		// The message says why the request cannot be made; no cause is kept.
		super(message);
	}
}
