/*
 * Checks how the contract organizer builds its hierarchy from contracts and a RefStore. Options of
 * one underlying, right and expiry share one option organizer, which sits under the chain instance
 * for that expiry inside the underlying's model. Prices and dividends are read from the store the
 * organizer was given. Rebuilding a contract replaces its organizer and cuts off the old one's
 * listeners.
 */
package com.ib.nia.model.organizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;

import org.junit.Test;

public class ContractOrganizerTest {

    /**
     * One currency shared by every contract built in these tests.
     */
    private static final Currency USD = new Currency("USD");

    @Test
    public void optionsOfOneRightShareAnOrganizerUnderTheChainOfTheirUnderlying() {
        // The stock's price is stored before the hierarchy is built, so its price organizer can
        // find it.
        RefStore store = new RefStore();
        Contract stock = new Contract(new ContractID(1), "IBM", AssetType.STK, USD);
        ContractPrice price = new ContractPrice(stock.getConid());
        store.storePrice(stock.getConid(), price);
        OptionContract call1 = new OptionContract(new ContractID(11), "IBM C1", USD, stock, Right.CALL, OptStyle.AMERICAN);
        OptionContract call2 = new OptionContract(new ContractID(12), "IBM C2", USD, stock, Right.CALL, OptStyle.AMERICAN);
        OptionContract put = new OptionContract(new ContractID(13), "IBM P1", USD, stock, Right.PUT, OptStyle.AMERICAN);
        ContractOrganizer organizer = new ContractOrganizer(store);
        // The three options share the same default expiry, since none of them sets one, and differ
        // only in right.
        organizer.buildHierarchy(call1);
        organizer.buildHierarchy(call2);
        organizer.buildHierarchy(put);

        OptionOrganizer calls = organizer.getOptionOrganizer(call1);
        assertSame(calls, organizer.getOptionOrganizer(call2));
        assertEquals(new HashSet<OptionContract>(Arrays.asList(call1, call2)), calls.getContracts());
        OptionOrganizer puts = organizer.getOptionOrganizer(put);
        assertNotSame(calls, puts);
        // Calls and puts of one expiry get separate organizers under the same parent.
        assertSame(calls.getParent(), puts.getParent());
        assertSame(call1, organizer.getOptionModel(call1).getContract());

        UnderlyingModel model = organizer.getUnderlyingModel(stock);
        // All options of the stock go into one chain, keyed by the stock's conid.
        assertEquals(1, model.getOptionChains().size());
        OptionChain chain = model.getOptionChains().iterator().next();
        assertEquals(stock.getConid(), chain.getUnderlyingId());
        // The organizers' shared parent is the chain's instance for their expiry.
        assertSame(calls.getParent(), chain.getInstance(new Expiry(call1.getExpiry())));
        // The instance holds 2 entries while three contracts were built under this expiry.
        assertEquals(2, chain.getInstance(new Expiry(call1.getExpiry())).getOptions().size());

        // a call of another expiry gets its own organizer under its own instance of the chain
        OptionContract later = new OptionContract(new ContractID(14), "IBM C3", USD, stock, Right.CALL, OptStyle.AMERICAN);
        // Any expiry unlike the default one works here. It puts this call under a new chain
        // instance.
        later.setExpiry(86400000L);
        organizer.buildHierarchy(later);
        assertNotSame(calls, organizer.getOptionOrganizer(later));
        // Adding the later call leaves the first organizer's contracts unchanged.
        assertEquals(new HashSet<OptionContract>(Arrays.asList(call1, call2)), calls.getContracts());

        // the underlying itself gets a price organizer with the stored price under its key
        ContractPriceOrganizer stockPrice = organizer.getPriceOrganizer(stock);
        assertSame(price, stockPrice.getPrice());
        assertSame(RefStoreKey.KEY, stockPrice.getKey());
        // No price was stored for the option, so it has no price organizer.
        assertNull(organizer.getPriceOrganizer(call1));
    }

    @Test
    public void futuresAndReferenceDataComeFromTheStoreAndUpdatesReachListeners() {
        RefStore store = new RefStore();
        FutureContract future = new FutureContract(new ContractID(5), "ESZ6", USD);
        ContractPrice price = new ContractPrice(future.getConid());
        store.storePrice(future.getConid(), price);
        ContractOrganizer organizer = new ContractOrganizer(store);
        organizer.buildHierarchy(future);
        FutureOrganizer futures = organizer.getFutureOrganizer(future);
        assertSame(price, futures.getPrice());
        // Built with a null second argument only to act as a listener that records the prices it
        // is sent.
        FutureOrganizer copy = new FutureOrganizer(organizer, null);
        futures.addListener(copy);
        ContractPrice next = new ContractPrice(future.getConid());
        futures.updatePrice(next);
        // updatePrice on the organizer passes the new price on to each listener.
        assertSame(next, copy.getPrice());

        // rebuilding drops the old organizer and its listeners
        organizer.organize(future);
        assertNotSame(futures, organizer.getFutureOrganizer(future));
        // After organize, the old organizer is cut off, so its update no longer reaches copy. It
        // keeps next and not price.
        futures.updatePrice(price);
        assertSame(next, copy.getPrice());

        DividendSchedule2 schedule = new DividendSchedule2(future.getConid());
        // Dividends are stored under the MANUAL key, and the organizer only sees them after
        // updateDividends.
        store.storeDividends(schedule, RefStoreKey.MANUAL);
        organizer.updateDividends(future.getConid());
        assertSame(schedule, organizer.getDividends(future.getConid()));
        store.unsubscribeDividend(schedule, RefStoreKey.MANUAL);
        // Once the schedule is taken out of the store, updating again clears the organizer's copy
        // to null.
        organizer.updateDividends(future.getConid());
        assertNull(organizer.getDividends(future.getConid()));
        assertNotNull(organizer.getRefStore());
    }
}
