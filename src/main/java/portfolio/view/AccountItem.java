package portfolio.view;

import jfix.SecurityType;

import ji18n.Language;

import portfolio.asset.AssetGrouping;
import portfolio.asset.AssetRegistry;

/**
 * A row of the "group by" combo: the default (no grouping), the total of all assets, the
 * separator, or one security type held in the portfolio.
 */
public class AccountItem
{
	/**
	 * Identity matters. assetGrouping compares with ==, so an item with an equal label never
	 * stands in for these.
	 */
	public static final AccountItem defaultItem = new AccountItem(null, Language.get("Default"));
	public static final AccountItem totalItem = new AccountItem(null, Language.get("Total"));
	/**
	 * The empty label shows the separator as a blank row.
	 */
	public static final AccountItem separator = new AccountItem(null, "");

	private final SecurityType type;
	private final String label;

	public AccountItem(SecurityType type, String label)
	{
		this.type = type;
		this.label = label;
	}

	public SecurityType type()
	{
		return type;
	}

	public String label()
	{
		return label;
	}

	/**
	 * The asset grouping the item asks for in a positions view: every asset for the total item,
	 * its security type for a type row; null for the default item, the separator and other views.
	 */
	public AssetGrouping assetGrouping(ViewType view, AssetRegistry registry)
	{
		if (this == defaultItem || this == separator || registry == null)
			return null;
		// Unknown passes this test; any other view outside the positions group gets no grouping.
		if (view != ViewType.Unknown && !view.shareGroup(ViewType.Positions))
			return null;
		return this == totalItem ? registry.total() : registry.groupingFor(type);
	}

	@Override
	public String toString()
	{
		return label;
	}
}
