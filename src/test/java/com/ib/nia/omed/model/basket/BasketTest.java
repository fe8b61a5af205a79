package com.ib.nia.omed.model.basket;

import static org.junit.Assert.*;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import org.junit.Test;

/** A basket of the basket composer: copied through its XML form, and compared by its composition. */
public class BasketTest {

    /**
     * conidQty holds pairs of an Integer conid followed by a Double quantity. An odd length, or an
     * int where a double is expected, throws.
     */
    private static Basket basket(String customSymbol, double cash, Object... conidQty) {
        Basket b = new Basket(new ContractID(500), "IDX", new Currency("USD"));
        b.setCustomSymbol(customSymbol);
        b.setCashQuantity(cash);
        for (int i = 0; i < conidQty.length; i += 2) {
            int conid = (Integer) conidQty[i];
            // Each leg is named "S" plus its conid, so legs built from equal pairs compare equal.
            b.addLeg(new SecurityLeg(new ContractID(conid), (Double) conidQty[i + 1], "S" + conid));
        }
        return b;
    }

    @Test
    public void aSavedBasketReadsBackWithItsLegsAndCash() {
        Basket saved = basket("MYIDX", 125.5, 8314, 10.0, 265598, 2.5);
        Basket back = saved.copy();
        assertEquals(2, back.getSecurityLegNo());
        assertEquals(new ContractID(265598), back.getSecurityLeg(1).getConid());
        assertEquals(2.5, back.getSecurityLeg(1).getQuantity(), 0);
        assertEquals(125.5, back.getCashQuantity(), 0);
        assertEquals("MYIDX", back.getCustomSymbol());
        assertTrue(back.isSameAs(saved));
        // The copy has its own leg objects, so editing it leaves the saved basket unchanged.
        assertNotSame(saved.getSecurityLeg(0), back.getSecurityLeg(0));
        // No symbol, no cash and no legs is the default composition. A single leg is enough to
        // leave it.
        assertTrue(basket(null, 0).isDefaultComposition());
        assertFalse(basket(null, 0, 1, 1.0).isDefaultComposition());
    }

    @Test
    public void basketsAreTheSameWhateverTheOrderOfTheirLegs() {
        Basket one = basket(null, 10, 1, 5.0, 2, 7.0);
        // The same legs listed in the other order still count as the same basket.
        assertTrue(one.isSameAs(basket(null, 10, 2, 7.0, 1, 5.0)));
        assertFalse("another quantity", one.isSameAs(basket(null, 10, 2, 7.0, 1, 6.0)));
        assertFalse("another leg", one.isSameAs(basket(null, 10, 3, 7.0, 1, 5.0)));
        assertFalse("another cash amount", one.isSameAs(basket(null, 11, 1, 5.0, 2, 7.0)));
        assertFalse("a custom symbol", one.isSameAs(basket("X", 10, 1, 5.0, 2, 7.0)));
    }
}
