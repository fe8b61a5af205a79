package zentalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf.PriceScanType;

import org.junit.Test;

/** Decoding a theoretical price set sent by the price-scan server as XML. */
public class TheoreticalPriceSetXMLTest {

    @Test
    public void generalFormatFillsTheFlatScanFromItsPricePoints() throws Exception {
        // Points stay in the order sent, unlike in the XDR decoder, so shift(0) is the first PP's
        // -0.1. "up" gives the shift and "ip" the price delta of the FI_0 scan.
        TheoreticalPriceSetXML tps = new TheoreticalPriceSetXML("<TPSS><TPS cid=\"8314\" ucid=\"1000\" timestamp=\"20240105:143000\">"
                + "<FI_0/><PP up=\"-0.1\" ip=\"-2.5\"/><PP up=\"0.1\" ip=\"3.0\"/></TPS></TPSS>");
        assertEquals(8314, tps.getConid().getConid());
        assertEquals(1000, tps.getUnderlyingConid().getConid());
        // Both sides parse with the default time zone, so the check holds in any zone.
        assertEquals(new SimpleDateFormat("yyyyMMdd:HHmmss").parse("20240105:143000").getTime(), tps.getTimeStamp());
        PriceScan flat = tps.getPriceScan(PriceScanType.PS_TYPE_FI_0);
        assertSame(flat, tps.getPriceScan(PriceScanType.PS_TYPE_PS));
        assertEquals(2, flat.size());
        assertEquals(-0.1, flat.getShift(0), 0);
        assertEquals(3.0, flat.getPriceDelta(1), 0);
        // A scan type that was not sent gives null.
        assertNull(tps.getPriceScan(PriceScanType.PS_TYPE_PE));
    }

    @Test
    public void sharedFormatRowsCarryOneValuePerScanType() throws Exception {
        // With psfmt="1", each PP holds the underlying price in "up" and one delta per scan-type
        // attribute. "XX" names no scan type and does not fail the set. A TPS root without TPSS is
        // accepted, and a date-only timestamp reads as that day's midnight.
        TheoreticalPriceSetXML tps = new TheoreticalPriceSetXML("<TPS cid=\"5\" ucid=\"6\" timestamp=\"20240105\" psfmt=\"1\">"
                + "<PP up=\"99\" FI_0_VUP=\"-1.5\" PE=\"0.25\" XX=\"7\"/><PP up=\"101\" FI_0_VUP=\"2\" PE=\"0.5\"/></TPS>");
        assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20240105").getTime(), tps.getTimeStamp());
        PriceScan up = tps.getPriceScan(PriceScanType.PS_TYPE_FI_0_VUP);
        assertSame(up, tps.getPriceScan(PriceScanType.PS_TYPE_PVU));
        assertEquals(2, up.size());
        assertEquals(101.0, up.getShift(1), 0);
        assertEquals(2.0, up.getPriceDelta(1), 0);
        assertEquals(0.25, tps.getPriceScan(PriceScanType.PS_TYPE_PE).getPriceDelta(0), 0);
    }

    @Test
    public void aBadTimestampOrValueIsAnInvalidSet() {
        // A bad timestamp, a non-numeric "up" and unclosed XML all come out as ParseException.
        refused("<TPS cid=\"5\" ucid=\"6\" timestamp=\"yesterday\"/>");
        refused("<TPS cid=\"5\" ucid=\"6\" timestamp=\"20240105\"><FI_0/><PP up=\"x\" ip=\"1\"/></TPS>");
        refused("<TPS cid=\"5\"");
    }

    private static void refused(String xml) {
        try {
            new TheoreticalPriceSetXML(xml);
            fail("taken: " + xml);
        } catch (ParseException expected) {
        }
    }
}
