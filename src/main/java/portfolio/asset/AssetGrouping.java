package portfolio.asset;

import jfix.SecurityType;

/**
 * Groups the portfolio's positions by asset: one security type, or every type (the total).
 */
public final class AssetGrouping
{
	private final SecurityType type;

	/**
	 * Package-private, so groupings come from AssetRegistry, which keeps one per type.
	 */
	AssetGrouping(SecurityType type)
	{
		this.type = type;
	}

	/** The security type grouped; null for the total of every type. */
	public SecurityType getType()
	{
		return type;
	}

	public boolean isTotal()
	{
		return type == null;
	}

	/** Whether a position of the type belongs to this grouping. */
	public boolean accepts(SecurityType positionType)
	{
		// The total accepts every type, a null type included.
		return type == null || type == positionType;
	}

	@Override
	public String toString()
	{
		return type == null ? "Total" : type.toString();
	}
}
