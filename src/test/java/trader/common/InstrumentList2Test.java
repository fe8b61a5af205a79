package trader.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jclient.AppContext;
import jclient.Contract2;

import org.junit.Before;
import org.junit.Test;

public class InstrumentList2Test {

    /**
     * AppContext is shared and a test below turns restriction on, so it is reset before each test.
     */
    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        AppContext.getInstance().setRestricted(false);
    }

    /**
     * Only exchange and currency are set; the matching checked here depends on just these.
     */
    private static Contract2 contract(String exchange, String currency) {
        Contract2 c = new Contract2();
        c.setExchange(exchange);
        c.setCurrency(currency);
        return c;
    }

    @Test
    public void oneOneUsdLegWithASmartUsdLegIsTheSingleMatchTheEfpSpreadNeeds() {
        Contract2 smart = contract("SMART", "USD");
        Contract2 one = contract("ONE", "USD");
        InstrumentList2 pair = new InstrumentList2(new Contract2[] { smart, one });
        // One SMART USD leg with exactly one ONE USD leg is a single match. A second ONE breaks
        // it, and a lone ONE has nothing to match.
        assertTrue(pair.hasSingleMatchWithAny());
        assertFalse("ONE is not SMART", pair.hasMatchAndMultiple());

        InstrumentList2 twoOnes = new InstrumentList2(new Contract2[] { smart, one, contract("ONE", "USD") });
        assertFalse(twoOnes.hasSingleMatchWithAny());
        assertFalse(new InstrumentList2(one).hasSingleMatchWithAny());

        // Two SMART legs in the same currency make a match with multiple members. A single leg, or
        // legs in different currencies, do not.
        InstrumentList2 smarts = new InstrumentList2(new Contract2[] { smart, contract("SMART", "USD") });
        assertTrue(smarts.hasMatchAndMultiple());
        assertFalse(new InstrumentList2(smart).hasMatchAndMultiple());
        assertFalse(new InstrumentList2(new Contract2[] { smart, contract("SMART", "EUR") }).hasMatchAndMultiple());
    }

    @Test
    public void haltedUntradableContractsAndARestrictedClientMatchNothing() {
        Contract2 smart = contract("SMART", "USD");
        Contract2 halted = contract("SMART", "USD");
        halted.setHalted(true);
        Contract2 untradable = contract("SMART", "USD");
        untradable.setSecType(jfix.SecurityType.NOT_TRADABLE);
        assertFalse(new InstrumentList2(new Contract2[] { smart, halted }).hasMatchAndMultiple());
        assertFalse(new InstrumentList2(new Contract2[] { smart, untradable }).hasMatchAndMultiple());
        // Of the four contracts only the plain SMART one passes; the halted one, the untradable
        // one and NONE are dropped.
        assertEquals(1, new InstrumentList2(new Contract2[] { smart, halted, untradable, Contract2.NONE })
                .filter(ContractFilter.PRIMARY).size());

        AppContext.getInstance().setRestricted(true);
        // A restricted client filters out every contract.
        assertEquals(0, new InstrumentList2(smart).filter(ContractFilter.PRIMARY).size());
    }

    @Test
    public void listsAreEqualByMembershipAndOutOfRangeReadsGiveNull() {
        Contract2 a = contract("SMART", "USD");
        Contract2 b = contract("ONE", "USD");
        // Equality ignores order, but the members must be the same set.
        assertEquals(new InstrumentList2(new Contract2[] { a, b }), new InstrumentList2(new Contract2[] { b, a }));
        assertFalse(new InstrumentList2(a).equals(new InstrumentList2(new Contract2[] { a, b })));
        InstrumentList2 list = new InstrumentList2(new Contract2[] { a, null, b });
        // Out-of-range indexes give null instead of throwing.
        assertNull(list.get(-1));
        assertNull(list.get(3));
        // The null slot is dropped: 3 entries become 2.
        assertEquals(2, InstrumentList2.withoutNulls(list.toArray()).length);
        list.set(1, b);
        assertEquals(b, list.get(1));
        // set replaces in place, so the size stays 3.
        assertEquals(3, list.size());
    }
}
