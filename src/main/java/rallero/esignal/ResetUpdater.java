package rallero.esignal;

/**
 * Empties the side; it changed when it held entries.
 */
class ResetUpdater implements DepthUpdater
{
	public boolean apply(DepthPublisher publisher, String server, SymbolStateMap side, String key, String sender,
			long time, double price, int size)
	{
		// All other arguments are ignored; an already empty side reports no change.
		boolean changed = side.size() > 0;
		side.clear();
		return changed;
	}
}
