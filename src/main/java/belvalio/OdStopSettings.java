package belvalio;

import pelbetec.AutoStop;

import mivalia.DontObfuscate;

/**
 * Stop settings of an order default: whether an automatic stop order is attached to the orders
 * made from it.
 */
public class OdStopSettings implements DontObfuscate
{
	/**
	 * Starts with no automatic stop; setAutoStop stores any value as given, null included.
	 */
	private AutoStop m_autoStop = AutoStop.NONE;

	public AutoStop getAutoStop() {
		return m_autoStop;
	}

	public void setAutoStop(AutoStop autoStop) {
		m_autoStop = autoStop;
	}
}
