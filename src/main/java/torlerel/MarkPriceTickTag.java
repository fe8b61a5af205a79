/*
 * Decodes a mark-price tick (a double followed by an int flag word) and routes the price to one of
 * two places. Contracts with an EV rule get converted values in their EV data, followed by an
 * update and an EV price refresh. All other cases go to the contract's price data. Bit 0 of the
 * flag marks the price as defined; bit 3 marks a converted value. isValid decides which contracts
 * may request the tag.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.Contract2;

import jutils.StringUtils;

public class MarkPriceTickTag extends TickTag {
	
	@Override
	public boolean isEnabled() { return false; }
	/** 
	 * the double sent to indicate that the price is undefined
	 */
	public final static double UNSET_VALUE = -1.0;
	
	public MarkPriceTickTag() {
		super(232, 221, "Mark Price");
	}
	
	@Override
	public int parse(int tag, double value, byte[] data, AuctionData ad, int requestId, MarketDataType mdt) {
		try {
			final DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			// The payload is 12 bytes: a big-endian double, then an int. Shorter data throws and
			// is only logged.
			final double value2 = in.readDouble();
			
			final int flag = in.readInt();

			double markPrice = value2;
			boolean hasPriceBit = hasPriceBit(flag);
			boolean hasEvBit = hasEvBit(flag);

			boolean hasEvOnPricedContract;
			
			// without the price bit the price is undefined
			if (!hasPriceBit) {
				// Double.MAX_VALUE is the undefined-price marker passed on to the price data.
				markPrice = Double.MAX_VALUE;
			}
			
			hasEvOnPricedContract = ad.getContract().hasEvRule();
			
			if (hasEvOnPricedContract) {
				if (hasEvBit) {
					// converted value: UNSET_VALUE stands for an undefined price
					ad.getEvData().setMarkPrice(hasEvBit && (markPrice != UNSET_VALUE) ? markPrice :  Double.MAX_VALUE);
					ad.fireUpdate();
					getClient().getServices().getEvPrices().update(ad);
				} else {
					ad.getContract().getPriceData().setMarkPrice(markPrice);
				}
			} else {
				// A converted value on a contract without an EV rule is logged, but still stored
				// as the plain mark price below.
				if (hasEvBit) {
					StringUtils.logWarning("PLPriceTickTag: received converted value for contract without EV rule (indicationBit set): " + flag);
				}
				ad.getContract().getPriceData().setMarkPrice(markPrice);
			}
		} catch (Exception e) {
			StringUtils.logError("market price parse error", e);
		}
		return -1;		
	}
	
	private boolean hasPriceBit(int flag) {
		// Example: flag 9 (binary 1001) sets both this bit and the EV bit.
		return ((flag & 0x1) == 1);
	}
	
	private boolean hasEvBit(int flag) {
		return (((flag >> 3) & 0x1) == 1); 
	}

	@Override
	public boolean isValid(Contract2 c, OverrideValidityCheck override) {
			final AppContext Ac = AppContext.getInstance(); 
            // Any one of four conditions is enough: the override skips the permission check; a
            // delayed plan whose settings allow mark price; an EV rule on the contract; or the
            // contract is permitted.
            return
               override == OverrideValidityCheck.IGNORE_DATA_PERMISSION_CHECK ||
               (Ac.isDelayedPlan() && c.getPriceData().getSettings().allowsMarkPrice()) ||
               c.hasEvRule() ||
               Ac.getServices().getPermissions().isPermitted(c)
              ;

	}
}
