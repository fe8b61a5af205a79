package trader.portfolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import jalrotor.ChildRegistry;
import jalrotor.def.AccountSpec;
import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AccountCacheTest {

    private AccountSpec previousAccount;
    private final AccountSpec account = new AccountSpec("U100");

    @Before
    public void setUp() {
        // Building an AppContext makes it the instance, so tests that share the process reuse the
        // one already present.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The previous account is kept so that tearDown can restore it for later tests that use
        // the same singleton.
        previousAccount = AppContext.getInstance().getAccountSpec();
        AppContext.getInstance().setAccountSpec(account);
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setAccountSpec(previousAccount);
    }

    private static ChildRegistry value(AccountSpec account, String key, String value) {
        return new ChildRegistry(account, key, value, "USD", 1);
    }

    @Test
    public void summaryValuesOfTheAccountAreKeptAndTheirSubscribersTold() {
        AccountCache cache = new AccountCache();
        final List<String> told = new ArrayList<String>();
        cache.subscribe("NetLiquidation", new Connection() {
            public void refresh() {
                told.add("NetLiquidation");
            }
        });
        // Before any summary arrives, every value reads as Double.MAX_VALUE.
        assertEquals(Double.MAX_VALUE, cache.getNetLiquidation(), 0);
        assertEquals(Double.MAX_VALUE, cache.getTotalCash(), 0);

        cache.getListener().summaryUpdated(value(account, "NetLiquidation", "125000.5"), true);
        cache.getListener().summaryUpdated(value(account, "EquityWithLoanValue", "99000"), true);
        cache.getListener().summaryUpdated(value(account, "TotalCashValue", "2500"), true);
        assertEquals(125000.5, cache.getNetLiquidation(), 0);
        assertEquals(99000, cache.getEquityWithLoan(), 0);
        assertEquals(2500, cache.getTotalCash(), 0);
        // Only NetLiquidation has a subscriber, so the other two keys update their values without
        // telling anyone.
        assertEquals("[NetLiquidation]", told.toString());

        // a value that is no number keeps the last one; another account's values are dropped
        cache.getListener().summaryUpdated(value(account, "NetLiquidation", "n/a"), true);
        assertEquals(125000.5, cache.getNetLiquidation(), 0);
        cache.getListener().summaryUpdated(value(new AccountSpec("U200"), "TotalCashValue", "7"), true);
        assertEquals(2500, cache.getTotalCash(), 0);
        // Asking the positions for a name that was never added gives null.
        assertNull(cache.getPositions().findByName("Unknown"));
    }
}
