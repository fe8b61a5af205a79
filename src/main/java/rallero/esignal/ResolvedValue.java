package rallero.esignal;

/**
 * The trade feed connection; its trade orders are kept like any other.
 */
class ResolvedValue extends Connection
{
	ResolvedValue()
	{
		// Built under the empty name, unlike the named depth feed.
		super("");
	}
}
