package jcolumn;

import javax.swing.Icon;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import ji18n.Language;

import torlerel.TickTag;
import torlerel.TorleRelRegistry;

import trader.common.ImageCatalog;

/**
 * Short-sale availability of a contract, read from the shortable generic tick (236): above 2.5
 * the shares can be sold short.
 */
public final class ShortableColumn {

	/** The icon shown beside a shortable note. */
	public static final Icon shortableIcon = ImageCatalog.shortSaleIcon.load();

	/** Tick values above this mean the shares are available to sell short. */
	private static final double SHORTABLE_LEVEL = 2.5;

	private ShortableColumn() {
	}

	/** True when the last shortable tick of the contract says it can be sold short. */
	public static boolean isShortable(Contract2 contract) {
		// A missing contract or missing auction data counts as not shortable.
		if (contract == null) {
			return false;
		}
		AuctionData data = contract.getAuctionData();
		if (data == null) {
			return false;
		}
		// The registry's effective tag is read rather than a fixed tick tag.
		Object value = TickTag.getInfo(data, MarketDataType.TOP).getValue(TorleRelRegistry.SHORTABLE.getEffectiveTag());
		// A missing or non-numeric value counts as not shortable. 3 passes, but 2.5 itself does
		// not.
		return value instanceof Number && ((Number) value).doubleValue() > SHORTABLE_LEVEL;
	}

	/** The text that tells the user the contract is shortable. */
	public static String getShortableMessage() {
		return Language.getString("Shortable");
	}
}
