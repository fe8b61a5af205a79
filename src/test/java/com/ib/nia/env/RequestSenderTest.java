package com.ib.nia.env;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.nia.control.ControlContext;
import com.ib.nia.control.ControlManager;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.refstore.RefStoreKey;

import org.junit.After;
import org.junit.Test;

/** Reference requests sent to the NIA control queue: tagged with the session and the sender, then handled. */
public class RequestSenderTest {

    private final ByteArrayOutputStream record = new ByteArrayOutputStream();

    @After
    public void stopRecording() {
        // The control manager is a singleton, so recording is turned off to keep later tests out
        // of this buffer.
        ControlManager.getInstance().setRecordStream(null);
    }

    @Test(timeout = 5000)
    public void aDividendRequestCarriesTheSessionAndSenderAndIsStored() throws Exception {
        // Initialised before the session id is read, so the id matches the one the sender stamps.
        ControlContext.getInstance().init();
        long session = ControlContext.getInstance().getSessionId();
        // Set before sending, so the request's line is captured.
        ControlManager.getInstance().setRecordStream(record);
        ContractID msft = new ContractID(880501);
        DividendSchedule2 schedule = new DividendSchedule2(msft);

        RequestSender sender = new RequestSender("omed-7");
        sender.sendDividendRequest(schedule, RefStoreKey.MANUAL);
        // Waits until the queue has handled the request before the store is checked.
        ControlManager.getInstance().awaitShutdown();

        assertSame(schedule, ModelRegistry.getInstance().getRefStore().getDividends(msft, RefStoreKey.MANUAL));
        String line = new String(record.toByteArray(), StandardCharsets.UTF_8);
        // The session id sits in the second field and the sender's name in the third.
        assertTrue(line, line.startsWith("DividendRequest~~" + session + "~~omed-7~~"));
    }

    @Test(timeout = 5000)
    public void aClosedSenderSendsNothing() throws Exception {
        // A contract no other test stores, so the null check can only pass if nothing was sent.
        ContractID ko = new ContractID(880502);
        RequestSender sender = new RequestSender("omed-8");
        sender.close();
        sender.sendDividendRequest(new DividendSchedule2(ko), RefStoreKey.MANUAL);
        ControlManager.getInstance().awaitShutdown();
        assertNull(ModelRegistry.getInstance().getRefStore().getDividends(ko, RefStoreKey.MANUAL));
    }
}
