package portfolio.view;

/**
 * Marks the callers allowed to create an account item renderer.
 */
final class AccessToken
{
	/**
	 * Private, so no instance can be made outside this class.
	 */
	private AccessToken()
	{
	}
}
