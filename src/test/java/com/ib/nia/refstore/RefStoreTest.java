package com.ib.nia.refstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;

import org.junit.Test;

public class RefStoreTest {

    private static final ContractID IBM = new ContractID(8314);
    /**
     * A key outside the predefined ones, compared by its name.
     */
    private static final RefStoreKey MORNING = new RefStoreKey("morning");

    @Test
    public void dividendsAreReadUnderTheCurrentKeyAndCompactDropsTheOthers() {
        RefStore store = new RefStore();
        DividendSchedule2 manual = new DividendSchedule2(IBM);
        DividendSchedule2 morning = new DividendSchedule2(IBM);
        store.storeDividends(manual, RefStoreKey.MANUAL);
        store.storeDividends(morning, MORNING);
        // the last stored key is current
        assertSame(morning, store.getDividends(IBM));
        // getRefById gives the contract's current dividend key.
        assertSame(MORNING, store.getRefById(IBM));
        store.setDividendsKey(IBM, RefStoreKey.MANUAL);
        assertSame(manual, store.getDividends(IBM));
        // A fresh key with the same name finds the schedule, because keys compare by name.
        assertSame(morning, store.getDividends(IBM, new RefStoreKey("morning")));

        // compact keeps only what is stored under the current key. The morning schedule goes
        // because MANUAL was made current.
        store.compact();
        assertNull(store.getDividends(IBM, MORNING));
        assertSame(manual, store.getDividends(IBM));

        // dropping a schedule under its current key leaves the contract with the default request key
        store.unsubscribeDividend(manual, RefStoreKey.MANUAL);
        assertNull(store.getDividends(IBM));
        // With nothing left under the current key, the contract falls back to KEY.
        assertSame(RefStoreKey.KEY, store.getRefById(IBM));
    }

    @Test
    public void ratesKeepTheFirstKeyTheyCameUnderUntilAnotherIsSet() {
        RefStore store = new RefStore();
        Currency usd = new Currency("USD");
        Interest base = new Interest(usd);
        Interest manual = new Interest(usd);
        store.storeInterest(base, RefStoreKey.BASE_KEY);
        store.storeInterest(manual, RefStoreKey.MANUAL);
        // Unlike dividends, rates stay under the first key they arrived with. The later MANUAL
        // store does not make MANUAL current.
        assertSame(base, store.getInterest(usd));
        store.setInterestKey(usd, RefStoreKey.MANUAL);
        assertSame(manual, store.getInterest(usd));
        assertSame(RefStoreKey.MANUAL, store.getInterestRef(usd));
        // A currency never stored still reports KEY, but no rate.
        assertSame(RefStoreKey.KEY, store.getInterestRef(new Currency("EUR")));
        assertNull(store.getInterest(new Currency("EUR")));

        store.compact();
        // After MANUAL became current, compact drops the BASE_KEY entry.
        assertNull(store.getInterestCache(RefStoreKey.BASE_KEY).getInterest(usd));
        // reset empties the store entirely, including the current rates.
        store.reset();
        assertNull(store.getInterest(usd));
    }

    @Test
    public void keysParseToThePredefinedOnesAndCompareByName() {
        // parse returns the predefined instance itself. Other names get a new key equal by name.
        assertSame(RefStoreKey.MOST_RECENT, RefStoreKey.parse("MOST_RECENT"));
        RefStoreKey other = RefStoreKey.parse("evening");
        assertEquals(new RefStoreKey("evening"), other);
        assertEquals("evening", other.toString());
    }

    @Test
    public void requestNotesFollowTheKeysAndSubscribedNodesTakeEveryMark() {
        RefStore store = new RefStore();
        Currency usd = new Currency("USD");
        Currency eur = new Currency("EUR");
        CurrencyRef requested = store.getCurrencyRef(usd);
        assertSame(RefStoreKey.KEY, requested.getKey());
        requested.mark(usd);
        CurrencyRef copy = new CurrencyRef(new RefStoreKey("scenario"));
        // A new subscriber also receives marks made before it subscribed, such as usd.
        requested.addSubscriber(copy);
        requested.mark(eur);
        assertTrue(copy.contains(usd));
        assertTrue(copy.contains(eur));
        requested.removeSubscriber(copy);
        // After removal, later marks no longer reach the subscriber.
        requested.mark(new Currency("JPY"));
        assertFalse(copy.contains(new Currency("JPY")));

        OptionContract option = new OptionContract(new ContractID(77), "IBM C", usd, null, OptionContract.Right.CALL,
                OptionContract.OptStyle.AMERICAN);
        assertNull(store.getOptionEntry(option));
        // An option has an entry only once its conid is marked on the request note.
        store.getSecurityRef(option).mark(option.getConid());
        assertSame(store.getRefEntry(RefStoreKey.KEY), store.getOptionEntry(option));
        // Clearing the conid removes the option entry again.
        store.getRefEntry(RefStoreKey.KEY).clear(option.getConid());
        assertNull(store.getOptionEntry(option));

        ContractStore contracts = store.getDataStore();
        contracts.markPending(IBM);
        assertTrue(contracts.isPending(IBM));
        // Storing the contract ends its pending state.
        store.putContract(new Contract(IBM, "IBM", Contract.AssetType.STK, usd));
        assertFalse(contracts.isPending(IBM));
        assertTrue(store.hasEntry(IBM));
        // A contract that already has an entry cannot become pending again.
        contracts.markPending(IBM);
        assertFalse(contracts.isPending(IBM));
    }
}
