package portfolio.view;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * The "non-base balances" box: its state is stored in the settings and turns the feature on or
 * off.
 */
class NonBaseItemListener implements ItemListener
{
	final PortfolioViewPanel owner;

	NonBaseItemListener(PortfolioViewPanel owner)
	{
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e)
	{
		// The item must be a JCheckBox. The setting is stored before the feature is switched.
		boolean selected = ((JCheckBox) e.getItem()).isSelected();
		PortfolioViewPanel.currentConfig().setUseNonBaseBalances(selected);
		PortfolioViewPanel.setNonBaseBalances(selected);
	}
}
