package elrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import jfix.SecurityType;

public class BasketComponentListTest {

    @Test
    public void recordsParseIntoComponentsAndBadOnesBecomeEmpty() {
        // Records are split on ';' and fields on ','. Records 1 to 5 each fail differently: zero
        // conid, one field, unknown type, missing amount and non-numeric amount.
        BasketComponentList list = BasketComponentList.parse(
                "1234,STK,2.5;0,STK,1;x;12,unknown,1;13,STK;14,STK,abc;SPREAD1,BAG,1;,STK,1");
        assertEquals(8, list.size());
        BasketComponent stock = list.get(0);
        assertEquals(1234, stock.getConid());
        assertSame(SecurityType.STOCK, stock.getSecType());
        assertEquals(2.5, stock.getAmount(), 0);
        for (int i = 1; i <= 5; i++) {
            // Bad records keep their place as the shared EMPTY component, so the list still has 8
            // entries.
            assertSame("record " + i, BasketComponent.EMPTY, list.get(i));
        }
        BasketComponent textual = list.get(6);
        // A BAG record with a textual id keeps it as the symbol and gets conid -1, yet counts as
        // resolved.
        assertEquals(-1, textual.getConid());
        assertEquals("SPREAD1", textual.getSymbol());
        assertTrue(textual.isResolved());
        // Blank text gives null rather than an empty list.
        assertNull(BasketComponentList.parse("  "));
    }

    @Test
    public void receivedDefinitionsAttachToEveryComponentWithTheirConid() {
        BasketComponentList list = BasketComponentList.parse("1234,STK,2;1234,STK,3;99,STK,1");
        Contract2 ibm = new Contract2();
        ibm.setConid(1234);
        ibm.setSymbol("IBM");
        ContractList received = new ContractList();
        received.add(ibm);
        // Both components with conid 1234 get the same received contract. Conid 99 gets no
        // definition, so it stays unresolved with an empty name.
        new SecDefResolver(new BasketContractTask(list, new Contract2())).resolveSecDefs(received);
        assertSame(ibm, list.get(0).getComponent());
        assertSame(ibm, list.get(1).getComponent());
        assertTrue(list.get(0).isResolved());
        assertFalse(list.get(2).isResolved());
        assertEquals("", list.get(2).getName());
    }
}
