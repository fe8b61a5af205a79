package trader.order;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.PriceService;
import jclient.PriceType;

import org.junit.Test;

/** A price asked of an instrument comes from its market data; a price the market data has not had yet (0) is none. */
public class PriceServiceBasePriceTest {

    private static double price(Contract2 contract, PriceType type) throws Exception {
        double[] got = {Double.NaN};
        new PriceService(contract).requestPrice(type, 1000, p -> got[0] = p);
        // The empty invokeAndWait lets events already queued on the Swing thread run before the
        // result is read. NaN stays if the callback never came.
        SwingUtilities.invokeAndWait(() -> { });
        return got[0];
    }

    @Test
    public void aPriceNotHadYetIsNoneAndAHadPriceIsGiven() throws Exception {
        Contract2 contract = new Contract2();
        contract.setConid(265598);
        AuctionData md = contract.getMarketData();
        // Nothing has been set yet, so LAST is 0 in the market data and comes back as
        // Double.MAX_VALUE.
        assertEquals(Double.MAX_VALUE, price(contract, PriceType.LAST), 0);
        md.setAsk2(10.5);
        assertEquals(10.5, price(contract, PriceType.ASK), 0);
        assertEquals(Double.MAX_VALUE, price(contract, PriceType.BID), 0);
        // the midpoint needs both sides
        assertEquals(Double.MAX_VALUE, price(contract, PriceType.BIDASK_MIDPOINT), 0);
        md.setBid2(10.0);
        // The midpoint is (10.5 + 10.0) / 2 = 10.25.
        assertEquals(10.25, price(contract, PriceType.BIDASK_MIDPOINT), 0);
    }
}
