package zentalix;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import riskenv.ia.PriceScan;
import riskenv.ia.PriceScanIf.PriceScanType;

import org.junit.Test;

/** Decoding a theoretical price set sent by the price-scan server in XDR. */
public class TheoreticalPriceSetXDRTest {

    /**
     * The header takes 20 bytes: format, conid, underlying conid, timestamp in seconds, and scan
     * count. The seconds become milliseconds, so 1700000000 reads back as 1700000000000.
     */
    private static ByteBuffer header(ByteBuffer b, int format, int scans) {
        return b.putInt(format).putInt(8314).putInt(1000).putInt(1700000000).putInt(scans);
    }

    @Test
    public void generalFormatCarriesShiftsInEachScanAndFlatScansAlsoStandForThePlainOnes() {
        ByteBuffer b = ByteBuffer.allocate(200);
        header(b, DynPsConstants.PscanEncodeFormat.ENCODE_FMT_GENERAL.getValue(), 2);
        // In the general format, each scan is its type as a PriceScanType ordinal, a point count,
        // then a shift and a price-delta double per point. Reordering that enum changes what the
        // bytes mean.
        b.putInt(PriceScanType.PS_TYPE_FI_0.ordinal()).putInt(2).putDouble(-0.1).putDouble(-2.5).putDouble(0.1)
                .putDouble(3.0);
        b.putInt(PriceScanType.PS_TYPE_PE.ordinal()).putInt(1).putDouble(0).putDouble(0.25);
        // The array is trimmed to the written bytes, so no zero tail follows the last scan.
        TheoreticalPriceSetXDR tps = new TheoreticalPriceSetXDR(java.util.Arrays.copyOf(b.array(), b.position()));

        assertEquals(8314, tps.getConid().getConid());
        assertEquals(1000, tps.getUnderlyingConid().getConid());
        assertEquals(1700000000000L, tps.getTimeStamp());
        PriceScan flat = tps.getPriceScan(PriceScanType.PS_TYPE_FI_0);
        // The FI_0 scan also answers for PS, as the same object.
        assertSame(flat, tps.getPriceScan(PriceScanType.PS_TYPE_PS));
        assertEquals(2, flat.size());
        // the points are kept in the reverse of the order sent
        assertEquals(0.1, flat.getShift(0), 0);
        assertEquals(3.0, flat.getPriceDelta(0), 0);
        assertEquals(-2.5, flat.getPriceDelta(1), 0);
        assertEquals(0.25, tps.getPriceScan(PriceScanType.PS_TYPE_PE).getPriceDelta(0), 0);
    }

    @Test
    public void sharedFormatSendsTheUnderlyingPricesOnceForAllScans() {
        ByteBuffer b = ByteBuffer.allocate(200);
        header(b, DynPsConstants.PscanEncodeFormat.ENCODE_FMT_SHAREUNDER.getValue(), 1);
        // In the shared format, a count and the underlying prices go out once as floats. Each scan
        // then gives its type and one float delta per price.
        b.putInt(2).putFloat(99f).putFloat(101f);
        b.putInt(PriceScanType.PS_TYPE_FI_0_VUP.ordinal()).putFloat(-1.5f).putFloat(2f);
        TheoreticalPriceSetXDR tps = new TheoreticalPriceSetXDR(java.util.Arrays.copyOf(b.array(), b.position()));

        assertSame(DynPsConstants.PscanEncodeFormat.ENCODE_FMT_SHAREUNDER, tps.getEncodeVersion());
        PriceScan up = tps.getPriceScan(PriceScanType.PS_TYPE_PVU);
        assertSame(up, tps.getPriceScan(PriceScanType.PS_TYPE_FI_0_VUP));
        // The points are reversed as in the general format: the last price, 101, comes first with
        // its delta of 2.
        assertEquals(101.0, up.getShift(0), 0);
        assertEquals(2.0, up.getPriceDelta(0), 0);
        assertEquals(99.0, up.getShift(1), 0);
    }

    @Test
    public void truncatedOrShortDataIsRefused() {
        // Twelve bytes cannot hold the 20-byte header.
        assertRefused(new byte[12]);
        ByteBuffer b = ByteBuffer.allocate(40);
        header(b, 0, 1);
        // claims 5 points of 16 bytes with 12 bytes left
        b.putInt(PriceScanType.PS_TYPE_PS.ordinal()).putInt(5);
        assertRefused(b.array());
    }

    private static void assertRefused(byte[] data) {
        // fail throws AssertionError, which the catch below does not take, so a buffer that is
        // accepted fails the test.
        try {
            new TheoreticalPriceSetXDR(data);
            fail("taken");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }
}
