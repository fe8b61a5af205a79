/*
 * Builds a theoretical price set from a buffer read in order, big-endian, through ByteBuffer.
 * After a 20-byte header, the general format gives each scan its own double shift and delta pairs.
 * Any other format reads one shared list of underlying prices, then one float delta per price in
 * each scan. Scans go into the inherited priceScans map by type, and readCount rejects counts the
 * remaining bytes cannot hold.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;

import java.nio.ByteBuffer;
import java.util.Map;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf;
import riskenv.ia.TheoreticalPriceSet;

public class TheoreticalPriceSetXDR extends TheoreticalPriceSet {

   private DynPsConstants.PscanEncodeFormat encodeFormat = DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL;

   private ByteBuffer buffer      = null;

   private int        scanCount   = 0;

   private double[]   underlyingPrices;

   public TheoreticalPriceSetXDR(byte[] buffer) {
      super();
      // Twenty bytes is the header: five 4-byte ints read by parseHeader.
      if (buffer == null || buffer.length < 20)
         throw (new IllegalArgumentException("Invalid XDR encoded TPS data")); //$NON-NLS-1$

      this.buffer = ByteBuffer.wrap(buffer);
      parseHeader();

      boolean psScanPerTS = false;

      if (DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL.equals(encodeFormat)) {
         psScanPerTS = true;
      }
      if (psScanPerTS) {
         for (int j = 0; j < scanCount; j++) {
            parsePsGenenral(priceScans);
         }
      } else {
         // Must run before the scans, which size their deltas from underlyingPrices.
         parseUnderlying();
         for (int j = 0; j < scanCount; j++) {
            parsePsSameUnd(priceScans);
         }
      }
   }

   private void parseHeader() {
      // Each getInt advances the position, so these reads must stay in this order.
      encodeFormat = DynPsConstants.PscanEncodeFormat.getEncodeFormat(buffer.getInt());
      conid(new ContractID(buffer.getInt()));
      underlyingConid(new ContractID(buffer.getInt()));
      // The long 1000L keeps the product in long: 3,000,000 seconds would overflow an int in
      // milliseconds.
      setTimeStamp(buffer.getInt() * 1000L); // PScan uses epoch in second, java in millisecond
      scanCount = buffer.getInt();
   }

   /*
    * First item in the header indicates the number of underlying prices. Followed by such number of prices see XDR encodind Header NumUnderPrice UnderPriceA ... UnderPriceN
    */
   private void parseUnderlying() {
      underlyingPrices = new double[readCount(4)];
      for (int j = 0; j < underlyingPrices.length; j++) {
         underlyingPrices[j] = buffer.getFloat();
      }
   }

   /*
    * Reads one price scan: PsType ShiftCnt, then ShiftCnt pairs of Shift and PriceDelta
    */
private void parsePsGenenral(Map map) {
	PriceScanIf.PriceScanType priceScanType = PriceScanIf.PriceScanType.getPriceScanType(buffer.getInt());
	PriceScan scan = new PriceScan(priceScanType);
	// Each shift entry is two doubles, 16 bytes, so with 40 bytes left at most 2 entries are
	// accepted.
	int shiftCnt = readCount(16);
	double[] shifts = new double[shiftCnt];
	double[] priceDeltas = new double[shiftCnt];
	int i=0;
	for (;i<shiftCnt;i++) {
		shifts[i]=buffer.getDouble();
		priceDeltas[i]=buffer.getDouble();
	}
	i=shiftCnt-1;
	for (;i>=0;i--) {
		scan.addPricePoint(shifts[i], priceDeltas[i]);
	}
	// A later scan of the same type replaces an earlier one; FI_0, FI_0_VUP and FI_0_VDN scans are
	// also stored under PS, PVU and PVD as the same object.
	map.put(priceScanType, scan);
	if (PriceScanIf.PriceScanType.PS_TYPE_FI_0.equals(priceScanType)) {
		map.put(PriceScanIf.PriceScanType.PS_TYPE_PS, scan);
	}
	if (PriceScanIf.PriceScanType.PS_TYPE_FI_0_VUP.equals(priceScanType)) {
		map.put(PriceScanIf.PriceScanType.PS_TYPE_PVU, scan);
	}
	if (PriceScanIf.PriceScanType.PS_TYPE_FI_0_VDN.equals(priceScanType)) {
		map.put(PriceScanIf.PriceScanType.PS_TYPE_PVD, scan);
	}	
}

private void parsePsSameUnd(Map map) {
	PriceScanIf.PriceScanType priceScanType = PriceScanIf.PriceScanType.getPriceScanType(buffer.getInt());
	PriceScan scan = new PriceScan(priceScanType);
	// Running out of data here makes getFloat throw BufferUnderflowException.
	int count = underlyingPrices.length;
	double[] priceDeltas = new double[count];
	int i=0;
	for (;i<count;i++) {
		priceDeltas[i]=buffer.getFloat();
	}
	i=count-1;
	for (;i>=0;i--) {
		scan.addPricePoint(underlyingPrices[i], priceDeltas[i]);
	}
	map.put(priceScanType, scan);
	if (PriceScanIf.PriceScanType.PS_TYPE_FI_0.equals(priceScanType)) {
		map.put(PriceScanIf.PriceScanType.PS_TYPE_PS, scan);
	}
	if (PriceScanIf.PriceScanType.PS_TYPE_FI_0_VUP.equals(priceScanType)) {
		map.put(PriceScanIf.PriceScanType.PS_TYPE_PVU, scan);
	}
	if (PriceScanIf.PriceScanType.PS_TYPE_FI_0_VDN.equals(priceScanType)) {
		map.put(PriceScanIf.PriceScanType.PS_TYPE_PVD, scan);
	}
}

	public DynPsConstants.PscanEncodeFormat getEncodeVersion() {
	return encodeFormat;
}

   /*
    * Reads an item count and checks that the remaining data can hold that many items of the given size
    */
   private int readCount(int bytesPerItem) {
      int count = buffer.getInt();
      // Dividing remaining bytes by item size avoids the int overflow that multiplying a huge
      // count could cause.
      if (count < 0 || count > buffer.remaining() / bytesPerItem)
         throw (new IllegalArgumentException("Invalid XDR encoded TPS data")); //$NON-NLS-1$
      return count;
   }
}
