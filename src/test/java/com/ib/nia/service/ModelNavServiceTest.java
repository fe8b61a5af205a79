package com.ib.nia.service;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlManager;
import com.ib.nia.refstore.RefStoreKey;
import com.ib.nia.service.ServicePacingControlIf.PacingType;

import org.junit.After;
import org.junit.Test;

/** The model-navigator service: its pacing intervals, and the changes it sends to the NIA control queue. */
public class ModelNavServiceTest {

    /**
     * Receives whatever the control manager sends while recording.
     */
    private final ByteArrayOutputStream record = new ByteArrayOutputStream();

    @After
    public void stopRecording() {
        // The control manager comes from getInstance and outlives the test. Clearing the stream
        // stops other tests from writing into this buffer.
        ControlManager.getInstance().setRecordStream(null);
    }

    private String sent() throws Exception {
        // Waits for queued messages to be written before reading. The reset leaves only new
        // messages for the next call.
        ControlManager.getInstance().awaitShutdown();
        String text = new String(record.toByteArray(), StandardCharsets.UTF_8);
        record.reset();
        return text;
    }

    /**
     * awaitShutdown blocks, so the timeout ends a test whose queue never drains.
     */
    @Test(timeout = 5000)
    public void pacingStartsFromTheControlDefaultsAndOnlyChangesAreSent() throws Exception {
        ControlManager.getInstance().setRecordStream(record);
        ModelNavService service = new ModelNavService(null);
        assertEquals(ControlManager.getInstance().getGlobalPacingInterval(), service.getPacingInterval(PacingType.GLOBAL));
        assertEquals(2000, service.getPacingInterval(PacingType.IV));
        assertEquals(4000, service.getPacingInterval(PacingType.VOLCURVE));

        // Setting IV to its current 2000 is not a change, so nothing is sent.
        service.setPacingInterval(PacingType.IV, 2000);
        assertEquals("", sent());
        service.setPacingInterval(PacingType.VOLCURVE, 1500);
        assertEquals(1500, service.getPacingInterval(PacingType.VOLCURVE));
        // A real change goes out as a ModelControl message.
        assertTrue(sent().startsWith("ModelControl~~"));
    }

    @Test(timeout = 5000)
    public void aDividendChangeIsSentAsAChannelChange() throws Exception {
        ControlManager.getInstance().setRecordStream(record);
        new ModelNavService(null).sendDividendChange(new ContractID(880601), RefStoreKey.MANUAL);
        String line = sent();
        // The message carries the key name and the conid.
        assertTrue(line, line.startsWith("ChnlChg~~"));
        assertTrue(line, line.contains("MANUAL"));
        assertTrue(line, line.contains("880601"));
    }
}
