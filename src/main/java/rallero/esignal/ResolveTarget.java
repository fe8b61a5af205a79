package rallero.esignal;

/**
 * The history feed of bar history, for symbols without tick history.
 */
class ResolveTarget extends TickBase
{
	ResolveTarget()
	{
		super("");
	}

	/**
	 * A fixed name, independent of the empty name given to the base.
	 */
	@Override
	public String getConnectionName()
	{
		return "Esignal_connection_bar_history";
	}
}
