/*
 * Draws account combo rows. The separator item becomes one shared JSeparator, AccountItem rows
 * show their label text, and any other value falls back to default list rendering.
 */
package portfolio.view;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JSeparator;

class AccountItemRenderer extends DefaultListCellRenderer
{
	private AccountItemRenderer()
	{
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object obj, int i, boolean f, boolean fx)
	{
		final boolean optUsed = PortfolioViewPanel.toggled;
		if (!optUsed)
		{
			if (AccountItem.separator == obj)
				return separator;
			if (!(obj instanceof AccountItem))
				return super.getListCellRendererComponent(list, obj, i, f, fx);
		}
		AccountItem item = (AccountItem) (optUsed ? AccountItem.separator : obj);
		return super.getListCellRendererComponent(list, item.label(), i, f, fx);
	}

	/**
	 * Static, so every renderer and every separator row returns the same JSeparator component.
	 */
	private static final JSeparator separator = new JSeparator();
	AccountItemRenderer(AccessToken access)
	{
		this();
	}

}
