package com.ib.nia.control.message;

import static org.junit.Assert.*;

import java.text.ParseException;

import org.junit.Test;

public class QueueMessageTest {

    @Test
    public void systemMessageSurvivesTheWire() throws Exception {
        SystemMessage sent = new SystemMessage(1234567L, new NamedListener("navigator"), SystemMessage.SystemEvent.SHUTDOWN);
        String wire = QueueMessage.serialize2(sent);
        // Wire form: name~~time~~source~~body, closed by ^^ and a newline.
        assertEquals("SysMsg~~1234567~~navigator~~SHUTDOWN^^\n", wire);

        // The name picks the subclass that is built.
        QueueMessage got = QueueMessage.parse(wire);
        assertTrue(got instanceof SystemMessage);
        assertEquals(SystemMessage.SystemEvent.SHUTDOWN, ((SystemMessage) got).getEvent());
        assertEquals(1234567L, got.getTime());
        assertEquals("navigator", got.getSource().getName());
        assertTrue(got.hasSamePayload(sent));
    }

    @Test
    public void passedOnBodyComesBackWithoutEndMark() throws Exception {
        // A TabGroup travels under the name TabSwitch; its body is returned without the ^^ end
        // mark and serializes back to the same text.
        TabGroup sent = new TabGroup(5L, new NamedListener("tabs"), "group 2");
        QueueMessage got = QueueMessage.parse(QueueMessage.serialize2(sent));
        assertEquals(MsgName.TabSwitch, got.msgName());
        assertEquals("group 2", got.serializeBody());
        assertEquals(QueueMessage.serialize2(sent), QueueMessage.serialize2(got));
    }

    @Test
    public void channelChangeKeepsItsKindKeyAndTarget() throws Exception {
        ChannelChangeMessage price = new ChannelChangeMessage(9L, new NamedListener("feed"));
        // A price change carries a contract and a key; the DEFAULT key comes back as the same
        // constant instance.
        price.setPrice(new com.ib.jolt.ref.contract.ContractID(8314), com.ib.nia.refstore.RefStoreKey.DEFAULT);
        ChannelChangeMessage got = (ChannelChangeMessage) QueueMessage.parse(QueueMessage.serialize2(price));
        assertEquals(ChannelChgMessage.RefType.PRICE, got.getRefType());
        assertEquals(new com.ib.jolt.ref.contract.ContractID(8314), got.getContractId());
        assertSame(com.ib.nia.refstore.RefStoreKey.DEFAULT, got.getRefData());

        ChannelChangeMessage rate = new ChannelChangeMessage(9L, new NamedListener("feed"));
        // An interest change carries a currency and a named key, and no contract.
        rate.setInterest(new com.ib.jolt.ref.interest.Currency("EUR"), new com.ib.nia.refstore.RefStoreKey("curve1"));
        got = (ChannelChangeMessage) QueueMessage.parse(QueueMessage.serialize2(rate));
        assertEquals(ChannelChgMessage.RefType.INTEREST, got.getRefType());
        assertEquals(new com.ib.jolt.ref.interest.Currency("EUR"), got.getCurrency());
        assertEquals("curve1", got.getRefData().getName());
        assertNull(got.getContractId());
    }

    @Test
    public void badTextIsAParseError() {
        // An unknown name, a time that is not a number and text cut off before its body must each
        // end as a ParseException.
        for (String bad : new String[] {"NoSuchName~~1~~x~~b^^\n", "SysMsg~~notanumber~~x~~STARTUP^^\n", "SysMsg~~1"}) {
            try {
                QueueMessage.parse(bad);
                fail("parsed " + bad);
            } catch (ParseException expected) {
                // rethrown with the input
            }
        }
    }

    @Test
    public void sameMessageComparesByTextAndNulls() {
        String s = QueueMessage.serialize2(new SystemMessage(1L, new NamedListener("a"), SystemMessage.SystemEvent.STARTUP));
        // A distinct String with equal text counts as the same message.
        assertTrue(QueueMessage.sameMessage(s, new String(s)));
        assertTrue(QueueMessage.sameMessage(null, null));
        assertFalse(QueueMessage.sameMessage(s, null));
        assertFalse(QueueMessage.sameMessage(null, s));
        // Unparsable text compares unequal rather than throwing.
        assertFalse(QueueMessage.sameMessage("garbage", s));
    }
}
