package com.ib.nia.control.handler;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.message.DividendRequest;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The NIA bus's dividend messages (handled by the misnamed PositionEventHandler): stored, made current, task told. */
public class PositionEventHandlerTest {

    private final List<String> told = new ArrayList<>();
    private ContractOrganizer organizer;
    private ReferenceTask taskWas;

    /**
     * The recording task replaces the shared organizer's task. tearDown restores the saved one,
     * including after the test that sets it to null.
     */
    @Before
    public void setUp() {
        organizer = ModelRegistry.getInstance().getContractOrganizer();
        taskWas = organizer.getReferenceTask();
        organizer.setReferenceTask(new ReferenceTask() {
            public void dividendsChanged(ContractID contractId, RefStoreKey key) { told.add(contractId + " " + key); }
            public void interestRatesChanged(Currency currency, RefStoreKey key) { }
            public void underlyingYieldChanged(ContractID contractId) { }
            public void priceOffsetChanged(ContractID contractId) { }
            public void schedule(ContractID indexId, List referenceContracts) { }
        });
    }

    @After
    public void tearDown() {
        organizer.setReferenceTask(taskWas);
    }

    /**
     * The first schedule in a batch goes as MOST_RECENT, and every later one as MANUAL.
     */
    private static void handle(DividendSchedule2... schedules) {
        QueueMessage[] batch = new QueueMessage[schedules.length];
        for (int i = 0; i < schedules.length; i++) {
            batch[i] = new DividendRequest(0, null, schedules[i], i == 0 ? RefStoreKey.MOST_RECENT : RefStoreKey.MANUAL);
        }
        new PositionEventHandler().handle(batch);
    }

    @Test
    public void eachScheduleInABatchIsStoredUnderItsKeyAndBecomesTheContractsDividends() {
        ContractID ibm = new ContractID(880101);
        DividendSchedule2 recent = new DividendSchedule2(ibm);
        DividendSchedule2 manual = new DividendSchedule2(ibm);
        // Both schedules share one batch, and they are handled in batch order.
        handle(recent, manual);

        RefStore store = ModelRegistry.getInstance().getRefStore();
        assertSame(recent, store.getDividends(ibm, RefStoreKey.MOST_RECENT));
        assertSame(manual, store.getDividends(ibm, RefStoreKey.MANUAL));
        // the last one stored is the current one, in the store and in the model
        assertEquals(RefStoreKey.MANUAL, store.getDividendsKey(ibm));
        assertSame(manual, organizer.getDividends(ibm));
        // The task is told once per schedule, with that schedule's key, in batch order.
        assertEquals(List.of(ibm + " MOST_RECENT", ibm + " MANUAL"), told);
    }

    @Test
    public void withoutAReferenceTaskTheScheduleIsStillTaken() {
        // With no task set, the schedule must still reach the organizer.
        organizer.setReferenceTask(null);
        ContractID ge = new ContractID(880102);
        DividendSchedule2 schedule = new DividendSchedule2(ge);
        handle(schedule);
        assertSame(schedule, organizer.getDividends(ge));
    }
}
