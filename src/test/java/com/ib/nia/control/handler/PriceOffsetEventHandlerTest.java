package com.ib.nia.control.handler;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.message.PriceOffsetMsg;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The NIA bus's per-contract price offsets: a batch sets and removes them in store and model, in order. */
public class PriceOffsetEventHandlerTest {

    private final List<ContractID> told = new ArrayList<>();
    private ContractOrganizer organizer;
    private ReferenceTask taskWas;

    @Before
    public void setUp() {
        organizer = ModelRegistry.getInstance().getContractOrganizer();
        taskWas = organizer.getReferenceTask();
        // The organizer belongs to the shared registry, so its task is swapped for a recorder here
        // and put back in tearDown.
        organizer.setReferenceTask(new ReferenceTask() {
            public void dividendsChanged(ContractID contractId, RefStoreKey key) { }
            public void interestRatesChanged(Currency currency, RefStoreKey key) { }
            public void underlyingYieldChanged(ContractID contractId) { }
            public void priceOffsetChanged(ContractID contractId) { told.add(contractId); }
            public void schedule(ContractID indexId, List referenceContracts) { }
        });
    }

    @After
    public void tearDown() {
        organizer.setReferenceTask(taskWas);
    }

    @Test
    public void aBatchSetsAndRemovesOffsetsInOrder() {
        ContractID es = new ContractID(880301);
        ContractID nq = new ContractID(880302);
        DataEntry first = new DataEntry("ABS", Double.valueOf(0.25));
        DataEntry second = new DataEntry("PCT", Double.valueOf(1.5));
        // A null offset removes one, so the third message undoes the first: es ends with nothing
        // and nq keeps its entry.
        new PriceOffsetEventHandler().handle(new QueueMessage[] {
                new PriceOffsetMsg(0, null, es, first),
                new PriceOffsetMsg(0, null, nq, second),
                new PriceOffsetMsg(0, null, es, null)});

        RefStore store = ModelRegistry.getInstance().getRefStore();
        assertNull(store.getPriceOffset(es));
        assertNull(organizer.getPriceOffset(es));
        // The very entry that was sent is kept, not a copy, in both the store and the organizer.
        assertSame(second, store.getPriceOffset(nq));
        assertSame(second, organizer.getPriceOffset(nq));
        // Every message notifies, the removal too, in batch order.
        assertEquals(List.of(es, nq, es), told);
    }
}
