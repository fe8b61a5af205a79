package com.ib.nia.control.handler;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.nia.control.message.InterestRequest;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The NIA bus's interest-rate messages: stored by key, and the model told when they are the current ones. */
public class CurrencyRateEventHandlerTest {

    private final List<String> told = new ArrayList<>();
    private ContractOrganizer organizer;
    private ReferenceTask taskWas;

    /**
     * The recording task replaces the shared organizer's task for each test. The saved task is put
     * back after.
     */
    @Before
    public void setUp() {
        organizer = ModelRegistry.getInstance().getContractOrganizer();
        taskWas = organizer.getReferenceTask();
        organizer.setReferenceTask(new ReferenceTask() {
            public void dividendsChanged(ContractID contractId, RefStoreKey key) { }
            public void interestRatesChanged(Currency currency, RefStoreKey key) { told.add(currency + " " + key); }
            public void underlyingYieldChanged(ContractID contractId) { }
            public void priceOffsetChanged(ContractID contractId) { }
            public void schedule(ContractID indexId, List referenceContracts) { }
        });
    }

    @After
    public void tearDown() {
        organizer.setReferenceTask(taskWas);
    }

    private static void handle(Interest interest, RefStoreKey key) {
        new CurrencyRateEventHandler().handle(new QueueMessage[] {new InterestRequest(0, null, interest, key)});
    }

    @Test
    public void derivedLatestRatesGoUnderTheProcessedKeyAndBecomeTheCurrencysRates() {
        Currency chf = new Currency("CHF");
        Interest derived = new Interest(chf);
        derived.setDerived(true);
        // Derived rates sent as MOST_RECENT are stored under REF_PROCESSED, which becomes the
        // currency's key. The task hears that stored key.
        handle(derived, RefStoreKey.MOST_RECENT);

        RefStore store = ModelRegistry.getInstance().getRefStore();
        assertEquals(RefStoreKey.REF_PROCESSED, store.getInterestKey(chf));
        assertSame(derived, store.getInterestCache(RefStoreKey.REF_PROCESSED).getInterest(chf));
        assertSame(derived, organizer.getInterestRates(chf));
        assertEquals(List.of("CHF REF_PROCESSED"), told);

        // rates stored under another key are kept, but the model keeps the current ones
        Interest manual = new Interest(chf);
        // The task is told about MANUAL rates too, though the model's rates stay the derived ones.
        handle(manual, RefStoreKey.MANUAL);
        assertSame(manual, store.getInterestCache(RefStoreKey.MANUAL).getInterest(chf));
        assertSame(derived, organizer.getInterestRates(chf));
        assertEquals(List.of("CHF REF_PROCESSED", "CHF MANUAL"), told);
    }

    @Test
    public void aRequestWithoutRatesIsSkipped() {
        // A request with null rates is dropped before storing, and the task hears nothing.
        handle(null, RefStoreKey.MOST_RECENT);
        assertEquals(List.of(), told);
    }
}
