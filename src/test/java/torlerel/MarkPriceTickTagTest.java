package torlerel;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import feature.market.PriceData;
import jclient.AuctionData;
import jclient.Contract2;

import org.junit.Test;

public class MarkPriceTickTagTest {

    /**
     * Builds a tick body as a big-endian 8-byte double followed by a 4-byte flags int, 12 bytes in
     * all.
     */
    private static byte[] payload(double price, int flags) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeDouble(price);
        out.writeInt(flags);
        return bytes.toByteArray();
    }

    private static AuctionData quote() {
        Contract2 contract = new Contract2();
        contract.setPriceData(new PriceData());
        AuctionData data = new AuctionData();
        data.setContract(contract);
        return data;
    }

    private static double markAfter(byte[] payload) {
        AuctionData data = quote();
        new MarkPriceTickTag().parse(232, 0, payload, data, 1, null);
        return data.getContract().getPriceData().getMarkPrice();
    }

    @Test
    public void thePriceBitDecidesWhetherTheMarkPriceIsDefined() throws Exception {
        assertEquals(101.25, markAfter(payload(101.25, 1)), 0);
        // Without bit 0 the mark price reads Double.MAX_VALUE, even when another bit is set, as
        // with flags 8.
        assertEquals(Double.MAX_VALUE, markAfter(payload(101.25, 0)), 0);
        assertEquals(Double.MAX_VALUE, markAfter(payload(101.25, 8)), 0);
        // a converted value on a contract without an EV rule is still its mark price
        assertEquals(99.5, markAfter(payload(99.5, 9)), 0);
    }

    @Test
    public void aShortPayloadLeavesThePriceAlone() {
        AuctionData data = quote();
        data.getContract().getPriceData().setMarkPrice(7);
        // Three bytes are shorter than the 12-byte body, so the mark price set to 7 before the
        // parse must survive it.
        new MarkPriceTickTag().parse(232, 0, new byte[] { 1, 2, 3 }, data, 1, null);
        assertEquals(7, data.getContract().getPriceData().getMarkPrice(), 0);
    }

    @Test
    public void openInterestCarriesTheInterestAndItsEntryCount() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(15230);
        out.writeInt(4);
        AuctionData data = quote();
        new OptionOpenInterestTag().parse(101, 0, bytes.toByteArray(), data, 1, null);
        assertEquals(15230, data.getOpenInterest());

        // These four bytes hold an interest but no entry count, so the earlier 15230 must stay.
        new OptionOpenInterestTag().parse(101, 0, new byte[] { 0, 0, 0, 9 }, data, 1, null);
        assertEquals("a payload without the entry count is dropped", 15230, data.getOpenInterest());
    }
}
