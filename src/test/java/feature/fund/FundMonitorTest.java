package feature.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.Map;

import jclient.AuctionData;
import jclient.Contract2;
import jclient.Order;

import norrivio.attribs.MonetaryValueShares;

import org.junit.Test;

/** Fund REC/NAV monitor: a watched fund OCA order gets its share value on each valid auction-data update. */
public class FundMonitorTest {

    private static Order order(AuctionData data, boolean fund, boolean oca, int quantity) {
        Contract2 contract = new Contract2();
        contract.setAuctionData(data);
        Order order = new Order();
        order.setContract(contract);
        order.setFund(fund);
        order.setOca(oca);
        order.setQuantity(quantity);
        return order;
    }

    @SuppressWarnings("unchecked")
    private static Integer shares(Order order) throws Exception {
        Field f = MonetaryValueShares.SharesValue.class.getDeclaredField("shares");
        f.setAccessible(true);
        synchronized (MonetaryValueShares.IS_SHARES_ATTRIBUTE) {
            return ((Map<Order, Integer>) f.get(MonetaryValueShares.IS_SHARES_ATTRIBUTE)).get(order);
        }
    }

    @Test
    public void aValidUpdateAppliesTheQuantityOfAWatchedFundOcaOrderAsShares() throws Exception {
        AuctionData data = new AuctionData();
        Order order = order(data, true, true, 300);
        FundMonitor monitor = new FundMonitor();
        monitor.addMonitor(order);
        assertEquals(Integer.valueOf(300), shares(order));

        order.setQuantity(500);
        data.setValid(false);
        data.fireChanged();
        assertEquals("an invalid update is ignored", Integer.valueOf(300), shares(order));
        data.setValid(true);
        data.fireChanged();
        assertEquals(Integer.valueOf(500), shares(order));
    }

    @Test
    public void onlyFundOrdersThatAreOcaAndHaveAQuantityGetShares() throws Exception {
        AuctionData data = new AuctionData();
        data.setValid(true);
        Order notOca = order(data, true, false, 100);
        Order notFund = order(data, false, true, 100);
        Order unset = order(data, true, true, Integer.MAX_VALUE);
        FundMonitor monitor = new FundMonitor();
        monitor.addMonitor(notOca);
        monitor.addMonitor(notFund);
        monitor.addMonitor(unset);
        data.fireChanged();
        assertNull(shares(notOca));
        assertNull(shares(notFund));
        assertNull(shares(unset));
    }
}
