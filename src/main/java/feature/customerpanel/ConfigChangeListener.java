package feature.customerpanel;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Makes the rotator take the portfolio's positions again when the settings change.
 */
class ConfigChangeListener implements ChangeListener
	{
	private final PortfolioNewsRotator owner;

	ConfigChangeListener(PortfolioNewsRotator owner)
		{
		this.owner = owner;
		}

	/**
	 * Any settings change, whatever it is, makes the rotator take the portfolio's positions again.
	 */
	public void stateChanged(ChangeEvent e)
		{
		owner.onConfigChanged();
		}
	}
