/*
 * Tag 391, limited and valid only for future warrants, decodes warrant premium and volatility
 * fields from the tick bytes. It builds a WarrantVolatility from them, sets it on the tag's info
 * and publishes it. publishWarrantVolatility lets callers push values directly for TOP data
 * through the same path.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.WarrantVolatility;
import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

public class WarrantImpVolCompeteTick extends TickTag {

    public static final String TICK_NAME = "IBWarrantImpVolCompeteTick";

    public WarrantImpVolCompeteTick() {
        super(391, TICK_NAME);
    }

    @Override
    public boolean isLimited() {
        return true;
    }

    /**
     * Shared by parse and publishWarrantVolatility, so both set the info for the given type and
     * then publish it.
     */
    private void sendWarrantVolatility (double warrantprem, double warrantLevAdjVol, int warrantCalculatedVol,
            int warrantCalcIVOptByPrem, double warrantVol, double warrantHedgeRatio, AuctionData field, final MarketDataType rtq) {
        getInfo(field, rtq).setWarrantVolatility(new WarrantVolatility(warrantprem, warrantLevAdjVol, warrantCalculatedVol,
            warrantCalcIVOptByPrem, warrantVol, warrantHedgeRatio));

        publish(field, rtq);
    }

    public void publishWarrantVolatility(double warrantprem, double warrantLevAdjVol, int warrantCalculatedVol,
            int warrantCalcIVOptByPrem, double warrantVol, double warrantHedgeRatio, AuctionData field) {

        sendWarrantVolatility(warrantprem, warrantLevAdjVol, warrantCalculatedVol,
            warrantCalcIVOptByPrem, warrantVol, warrantHedgeRatio, field, MarketDataType.TOP);
    }

    @Override
    public int parse(int tickId, double value, byte[] data, AuctionData field, int requestId, MarketDataType rtq) {
        // Every field starts at its MAX_VALUE marker, so a field the payload lacks keeps that
        // marker rather than a stale value.
        double warrantprem = Double.MAX_VALUE;
        double warrantLevAdjVol = Double.MAX_VALUE;
        int warrantCalculatedVol = Integer.MAX_VALUE;
        int warrantCalcIVOptByPrem = Integer.MAX_VALUE;
        double warrantContractIVLow = Double.MAX_VALUE;
        double warrantContractIVHihg = Double.MAX_VALUE;

        DataInputStream din = new DataInputStream(new ByteArrayInputStream(data));
        try {
            // The layout is two doubles then two ints, 24 bytes in all; a read that fails midway
            // keeps the fields already read and leaves the rest at MAX_VALUE.
            warrantprem = din.readDouble();
            warrantLevAdjVol = din.readDouble();
            warrantCalculatedVol = din.readInt();
            warrantCalcIVOptByPrem = din.readInt();
        } catch (Exception ex) {
            StringUtils.err("IB Warrant Implied Volatility parse error", ex);

        }

        // isUnset decides whether the calculation flag was read as a real value; when it is unset,
        // no IV range is read.
        boolean futureWarrantVolatility = StringUtils.isUnset(warrantCalcIVOptByPrem);

        // the contract IV range follows only for a set value other than -1
        if (!futureWarrantVolatility && warrantCalcIVOptByPrem != -1) {
            try {
                // Low and high are read separately, so a payload holding only the low double keeps
                // that value and leaves high at MAX_VALUE.
                warrantContractIVLow = din.readDouble();
            } catch (Exception ex) {
                StringUtils.err("IB Warrant Low Contract IV parse error", ex);
            }
            try {
                warrantContractIVHihg = din.readDouble();
            } catch (Exception ex) {
                StringUtils.err("IB Warrant High Contract IV parse error", ex);

            }
        }

        // Values are published even after parse errors, with any unread fields at their markers.
        sendWarrantVolatility(warrantprem, warrantLevAdjVol, warrantCalculatedVol,
                warrantCalcIVOptByPrem, warrantContractIVLow, warrantContractIVHihg, field, rtq);

        return -1;
    }

    @Override
    public boolean isValid(Contract2 contract, OverrideValidityCheck override) {
        return SecurityType.FutureWarrant.equals(contract.getSecType());
    }
}
