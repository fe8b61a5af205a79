package feature.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.record.QuoteRecord;

public class OrderManagerTest {

    /**
     * A blocking queue, because the callback may report from another thread.
     */
    private final LinkedBlockingQueue<PermissionState> told = new LinkedBlockingQueue<>();

    /** Starts the check and waits until it listens to the contract's market data. */
    private Contract2 checked(QuoteRecord record) throws InterruptedException {
        Contract2 contract = new Contract2();
        contract.setSymbol("IBM");
        contract.setFullSymbol("IBM");
        AuctionData data = new AuctionData();
        data.setRecord(record);
        contract.setMarketData(data);
        // check subscribes asynchronously. Wait up to five seconds for its listener, since changes
        // fired earlier would reach no listener.
        OrderManager.getInstance().check(contract, (c, state) -> told.add(state), null);
        long deadline = System.currentTimeMillis() + 5000;
        while (data.getListeners().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(5);
        }
        assertEquals(1, data.getListeners().size());
        return contract;
    }

    @Test
    public void firstQualifyingResponseGivesTheStateOnceAndEndsTheSubscription() throws Exception {
        QuoteRecord record = new QuoteRecord();
        Contract2 contract = checked(record);
        // This permission combination qualifies and yields MARKET_DATA.
        record.setPermissions(false, true, true, false);
        contract.getMarketData().fireChanged();
        assertSame(PermissionState.MARKET_DATA, told.poll(5, TimeUnit.SECONDS));
        assertSame(PermissionState.MARKET_DATA, OrderManager.getInstance().getState(contract));
        assertTrue(contract.getMarketData().getListeners().isEmpty());
        // The listener was removed after the first qualifying answer, so a further change reports
        // nothing.
        contract.getMarketData().fireChanged();
        assertNull(told.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void responseWithoutPermissionWaitsForTheFinalOne() throws Exception {
        QuoteRecord record = new QuoteRecord();
        Contract2 contract = checked(record);
        // A change without permissions is not final and reports nothing. The final value then
        // gives NONE exactly once.
        contract.getMarketData().fireChanged();
        contract.getMarketData().setFinalValue(true);
        contract.getMarketData().fireChanged();
        assertSame(PermissionState.NONE, told.poll(5, TimeUnit.SECONDS));
        assertTrue(told.isEmpty());
    }
}
