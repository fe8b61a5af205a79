package rallero.esignal;

/**
 * A history request whose parameters are missing or do not fit together.
 */
public class RequestParameterException extends RequestException
{
	/**
	 * A RequestException, so handlers of that also catch parameter errors.
	 */
	private static final long serialVersionUID = 1L;

	public RequestParameterException(String message)
	{
		super(message);
	}
}
