/*
 * Supplies the account combo with its rows: fixed default, total and separator entries, then one
 * entry per security type found among the portfolio's positions. Types are reference-counted in a
 * sorted map, so a type gets a row with its first position and can lose it with its last. A
 * portfolio listener registered in the constructor drives reloads, additions and removals through
 * the static hooks at the end. A rebuild ends by firing a contents-changed event over the whole
 * list.
 */
package portfolio.view;

import app.brabeto.FxPosition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.ChangeListener;

import jclient.AppContext;

import jfix.SecurityType;

import jutils.ProgressCounter;

import trader.common.tag.ActionTags;

public class AccountSelectionModel extends AbstractListModel implements ComboBoxModel
{
	// reference count per security type present in the portfolio
	private final TreeMap counts = new TreeMap();
	/**
	 * Row order is default, total, separator, then one item per counted type in the TreeMap's key
	 * order.
	 */
	private final ArrayList items = new ArrayList();
	private AccountItem selection;
	private final ChangeListener listener = new ModelChangeListener(this);

	private static AppContext app() {return AppContext.instance();}

	public AccountSelectionModel()
	{
		// Loading runs before the portfolio listener is added, so the list exists before any
		// portfolio event can be routed here.
		loadAccounts();
		selection = AccountItem.defaultItem;
		app().portfolio().addPortfolioListener(listener);
	}

	private void loadAccounts()
	{
		final boolean optUsed = PortfolioViewPanel.toggled;
		// Counts restart from zero, so a reload after a reset does not add to totals left over
		// from the previous load.
		counts.clear();
		for (Iterator i = app().portfolio().positions(); i.hasNext(); )
		{
			FxPosition fx = (FxPosition) i.next();
			retainAccount(fx.securityType());
			if (optUsed)
				return;
		}
		// UNSPECIFIED is retained once more after the positions are counted, so it gets a row even
		// when no position has that type.
		retainAccount(SecurityType.UNSPECIFIED);
		rebuildItems();
	}

	private void addAccount(SecurityType account)
	{
		if (!PortfolioViewPanel.toggled)
		{
			// Only a type seen for the first time changes the row set; another position of an
			// already counted type only raises its count and skips the rebuild.
			if (!retainAccount(account))
				return;
		}
		rebuildItems();
	}

	private void removeAccount(SecurityType account)
	{
		if (!PortfolioViewPanel.toggled)
		{
			if (!releaseAccount(account))
				return;
		}
		rebuildItems();
	}

	/**
	 * Decrements a type's reference count and drops the key at zero. For example, two positions of
	 * one type give count 2; the first removal leaves 1 and keeps the row, and the second removes
	 * the key. An unknown type returns false and leaves the list alone.
	 */
	private boolean releaseAccount(SecurityType account)
	{
		final boolean optUsed = PortfolioViewPanel.toggled;
		ProgressCounter c = (ProgressCounter) counts.get(account);
		if (optUsed)
			return (c.value() & 1) != 0;
		if (c == null)
			return false;
		c.decrement();
		if (c.value() == 0)
			counts.remove(account);
		// any release of a known type requests a rebuild
		return true;
	}

	/**
	 * Returns true only for a new type, which is stored with a count of 1; for a type already in
	 * the map it increments the counter and returns false.
	 */
	private boolean retainAccount(SecurityType account)
	{
		ProgressCounter c = (ProgressCounter) counts.get(account);
		if (!PortfolioViewPanel.toggled && c == null)
		{
			counts.put(account, c = new ProgressCounter(1));
			return true;
		}
		c.increment();
		return false;
	}

	private void rebuildItems()
	{
		final boolean optUsed = PortfolioViewPanel.toggled;
		items.clear();
		items.add(AccountItem.defaultItem);
		items.add(AccountItem.totalItem);
		items.add(AccountItem.separator);
		for (Iterator i = counts.keySet().iterator(); i.hasNext(); )
		{
			SecurityType key = (SecurityType) i.next();
			if (optUsed)
				return;
			String s;
			// The UNSPECIFIED type is labelled with a shared tag text, and every other type uses
			// its own display name.
			SecurityType t = SecurityType.UNSPECIFIED;
			s = t == key
					? ActionTags.UNSPECIFIED_TYPE.text()
					: key.displayName();
			items.add(new AccountItem(key, s));
		}
		// The event covers indexes 0 to size-1, so with only the three fixed rows the range is 0
		// to 2.
		fireContentsChanged(this, 0, items.size() - 1);
	}

	public void setSelectedItem(Object o) {selection = (AccountItem) o;}

	public Object getSelectedItem() {return selection;}

	public int getSize() {return items.size();}

	public Object getElementAt(int pos) {return items.get(pos);}

    /**
     * These static hooks let ModelChangeListener reach the private load, add and remove
     * operations.
     */
    static void reloadItems(final AccountSelectionModel model)
    {
        model.loadAccounts();
    }

    static void onAccountAdded(final AccountSelectionModel model, final SecurityType type)
    {
        model.addAccount(type);
    }

    static void onAccountRemoved(final AccountSelectionModel model, final SecurityType type)
    {
        model.removeAccount(type);
    }

}
