package com.ib.nia.control.handler;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.control.message.UnderlyingYieldMsg;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The NIA bus's underlying-yield messages (handled by the misnamed ContractDataEventHandler): set or remove. */
public class ContractDataEventHandlerTest {

    private final List<ContractID> told = new ArrayList<>();
    private ContractOrganizer organizer;
    private ReferenceTask taskWas;

    /**
     * The organizer is a shared singleton. A recording task is swapped in here and the saved one
     * restored after, so other tests see the original.
     */
    @Before
    public void setUp() {
        organizer = ModelRegistry.getInstance().getContractOrganizer();
        taskWas = organizer.getReferenceTask();
        organizer.setReferenceTask(new ReferenceTask() {
            public void dividendsChanged(ContractID contractId, RefStoreKey key) { }
            public void interestRatesChanged(Currency currency, RefStoreKey key) { }
            public void underlyingYieldChanged(ContractID contractId) { told.add(contractId); }
            public void priceOffsetChanged(ContractID contractId) { }
            public void schedule(ContractID indexId, List referenceContracts) { }
        });
    }

    @After
    public void tearDown() {
        organizer.setReferenceTask(taskWas);
    }

    @Test
    public void aYieldIsSetInStoreAndModelAndAMessageWithoutOneRemovesIt() {
        ContractID spy = new ContractID(880201);
        // A Double yield becomes an InterestCurve with that rate at 0. The very same object goes
        // to both the store and the organizer.
        UnderlyingYieldMsg set = new UnderlyingYieldMsg(0, null, spy, Double.valueOf(0.0125));
        new ContractDataEventHandler().handle(new QueueMessage[] {set});

        RefStore store = ModelRegistry.getInstance().getRefStore();
        assertSame(set.getInterest(), store.getUnderlyingYield(spy));
        assertSame(set.getInterest(), organizer.getUnderlyingYield(spy));
        assertEquals(0.0125, ((InterestCurve) organizer.getUnderlyingYield(spy)).getRate(0), 1e-12);

        // A message with a null curve removes the yield from both the store and the organizer.
        new ContractDataEventHandler().handle(new QueueMessage[] {new UnderlyingYieldMsg(0, null, spy, (InterestCurve) null)});
        assertNull(store.getUnderlyingYield(spy));
        assertNull(organizer.getUnderlyingYield(spy));
        // The task is told on the set and again on the removal, so the conid appears twice.
        assertEquals(List.of(spy, spy), told);
    }
}
