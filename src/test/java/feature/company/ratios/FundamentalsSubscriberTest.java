package feature.company.ratios;

import static org.junit.Assert.*;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.AuctionData;
import jclient.Contract2;

import org.junit.Test;

/** The key-ratios feed listens to its contract's market data; the ratio views hear each change while it is subscribed. */
public class FundamentalsSubscriberTest {

    /**
     * JUnit makes a new instance for each test, so every test starts with fresh ratios and a zero
     * count.
     */
    private final RatiosSet ratios = new RatiosSet();
    private final AtomicInteger heard = new AtomicInteger();

    private static Contract2 contract(int conid) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        // Each contract gets its own market data, so listeners can be checked per contract.
        c.setMarketData(new AuctionData());
        return c;
    }

    private FundamentalsSubscriber subscriber(Contract2 contract) {
        RatiosSet.setContract(ratios, contract);
        ratios.addListener(r -> heard.incrementAndGet(), null);
        return new FundamentalsSubscriber(ratios, false, null);
    }

    @Test
    public void aSubscribedFeedPassesTheContractsCurrentDataAndEachChangeOnToTheRatioViews() {
        Contract2 ibm = contract(8314);
        FundamentalsSubscriber feed = subscriber(ibm);
        FundamentalsSubscriber.startSubscriber(feed);
        // Starting passes the current data on once, before any change fires.
        assertEquals(1, heard.get());
        assertTrue(ibm.getDataRecord().getListeners().contains(feed));
        ibm.getDataRecord().fireChanged();
        assertEquals(2, heard.get());
        // A second start on a running feed neither subscribes again nor passes the data on again.
        FundamentalsSubscriber.startSubscriber(feed);
        assertEquals(2, heard.get());

        FundamentalsSubscriber.stopSubscriber(feed);
        assertFalse(ibm.getDataRecord().getListeners().contains(feed));
        ibm.getDataRecord().fireChanged();
        // After stopping, changes no longer reach the ratio views.
        assertEquals(2, heard.get());
    }

    @Test
    public void switchingTheContractMovesTheSubscription() {
        Contract2 ibm = contract(8314);
        Contract2 msft = contract(272093);
        FundamentalsSubscriber feed = subscriber(ibm);
        FundamentalsSubscriber.startSubscriber(feed);
        FundamentalsSubscriber.switchSubscriberContract(feed, msft);
        assertSame(msft, RatiosSet.getContract(ratios));
        assertFalse(ibm.getDataRecord().getListeners().contains(feed));
        assertTrue(msft.getDataRecord().getListeners().contains(feed));
        // The count is reset after the switch, so only the changes fired below count, and the old
        // contract's change must add nothing.
        heard.set(0);
        ibm.getDataRecord().fireChanged();
        msft.getDataRecord().fireChanged();
        assertEquals(1, heard.get());
    }

    @Test
    public void withoutAContractThereIsNothingToSubscribeTo() {
        FundamentalsSubscriber feed = subscriber(null);
        FundamentalsSubscriber.startSubscriber(feed);
        FundamentalsSubscriber.stopSubscriber(feed);
        // With no contract, starting and stopping tell the views nothing.
        assertEquals(0, heard.get());
    }
}
