/*
 * Round-trips control-queue messages through serialize2 and back through QueueMessage.parse, and
 * checks that each kind of message keeps its payload. The replay helper does the round trip and
 * checks the fields every message shares, its time and its source name. Each test then casts the
 * result to its concrete message type and checks that type's own fields.
 */
package com.ib.nia.control.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ib.jolt.ref.contract.ContractID;

import org.junit.Test;

/** Messages the control queue records (serialize2) are read back by QueueMessage.parse. */
public class RecordedMessagesTest {

    /**
     * The source name is checked against the literal "riskbus", so every caller must build its
     * message with a NamedListener of that name. The parsed message is returned so the caller can
     * cast it, and a ClassCastException there would mean parse built a different message type.
     */
    private static QueueMessage replay(QueueMessage sent) throws Exception {
        QueueMessage got = QueueMessage.parse(QueueMessage.serialize2(sent));
        assertEquals(sent.getTime(), got.getTime());
        assertEquals("riskbus", got.getSource().getName());
        return got;
    }

    @Test
    public void aRecordedYieldComesBackForTheSameContract() throws Exception {
        UnderlyingYieldMsg got = (UnderlyingYieldMsg) replay(
                new UnderlyingYieldMsg(41L, new NamedListener("riskbus"), new ContractID(756733), Double.valueOf(0.0175)));
        assertEquals(new ContractID(756733), got.getContractId());
        // The yield is compared with a 1e-12 tolerance, while the price threshold below must come
        // back exactly, with a delta of 0.
        assertEquals(0.0175, got.getYield(), 1e-12);
    }

    @Test
    public void aRecordedPriceNotifyComesBackWithItsThreshold() throws Exception {
        // The notifier only has to supply a conid, because the test reads back nothing but
        // getConid of the first notifier, so its update callback is left empty.
        com.ib.jolt.ref.price.PriceNotifierIf notifier = new com.ib.jolt.ref.price.PriceNotifierIf() {
            public ContractID getConid() { return new ContractID(8314); }
            public void onPriceUpdated(ContractID conid, double price) { }
        };
        PriceNotifyMsg got = (PriceNotifyMsg) replay(
                new PriceNotifyMsg(43L, new NamedListener("riskbus"), 101.25, new com.ib.jolt.ref.price.PriceNotifierIf[] {notifier}));
        assertEquals(101.25, got.getThreshold(), 0);
        assertEquals(new ContractID(8314), got.getNotifiers()[0].getConid());
    }

    @Test
    public void aRecordedPriceOffsetWithoutAnOffsetComesBackWithout() throws Exception {
        PriceOffsetMsg got = (PriceOffsetMsg) replay(new PriceOffsetMsg(44L, new NamedListener("riskbus"), new ContractID(9), null));
        assertEquals(new ContractID(9), got.getContractId());
        // A null offset must come back as null, not as some default value.
        assertNull(got.getOffset());
    }
}
