package rallero.esignal;

/**
 * The history feed of symbols whose history the server keeps tick by tick.
 */
class FieldValue extends TickBase
{
	FieldValue()
	{
		super("");
	}

	@Override
	public String getConnectionName()
	{
		// A fixed name that tells this feed's connection apart from the other feeds'.
		return "Esignal_connection_tick_history";
	}
}
