package rallero.esignal;

/**
 * Removes the entry under the key; the side changed when there was one.
 */
class DeleteUpdater implements DepthUpdater
{
	public boolean apply(DepthPublisher publisher, String server, SymbolStateMap side, String key, String sender,
			long time, double price, int size)
	{
		// A missing key leaves the side as it was and gives false; the other arguments go unused.
		return side.remove(key) != null;
	}
}
