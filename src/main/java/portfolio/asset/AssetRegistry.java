package portfolio.asset;

import java.util.HashMap;
import java.util.Map;

import jfix.SecurityType;

/**
 * The asset groupings of the session, one per security type, created when first asked for.
 */
public class AssetRegistry
{
	private final Map<SecurityType, AssetGrouping> groupings = new HashMap<SecurityType, AssetGrouping>();
	private final AssetGrouping total = new AssetGrouping(null);

	/**
	 * Synchronized so that callers asking for the same new type at once share one grouping; a null
	 * type gives the total.
	 */
	public synchronized AssetGrouping groupingFor(SecurityType type)
	{
		if (type == null)
			return total;
		AssetGrouping grouping = groupings.get(type);
		if (grouping == null)
		{
			grouping = new AssetGrouping(type);
			groupings.put(type, grouping);
		}
		return grouping;
	}

	/** The grouping of every position. */
	public AssetGrouping total()
	{
		return total;
	}
}
