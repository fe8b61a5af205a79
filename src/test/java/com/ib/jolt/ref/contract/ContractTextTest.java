package com.ib.jolt.ref.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;

import com.ib.jolt.ref.interest.Currency;

public class ContractTextTest {

    @Test
    public void anOptionAndABasketReadBackFromTheirText() throws Exception {
        OptionContract put = new OptionContract(new ContractID(42), "IBM", Currency.parse("USD"), null,
                OptionContract.Right.PUT, OptionContract.OptStyle.EUROPEAN);
        // A serialize and valueOf round trip must keep the subclass, conid, symbol, right and
        // style.
        Contract back = Contract.valueOf(put.serialize());
        assertTrue(back instanceof OptionContract);
        assertEquals(42, back.getConid().getConid());
        assertEquals("IBM", back.getSymbol());
        assertEquals(OptionContract.Right.PUT, ((OptionContract) back).getRight());
        assertEquals(OptionContract.OptStyle.EUROPEAN, ((OptionContract) back).getOptStyle());

        BasketContract bag = new BasketContract(new ContractID(9), "B", Currency.parse("EUR"),
                new BasketContract.CashLeg(Currency.parse("USD"), 100.0),
                new BasketContract.SecLeg[] { new BasketContract.SecLeg(new ContractID(1), 2.0),
                        new BasketContract.SecLeg(new ContractID(3), null) });
        // what follows the basket's '#' is not read
        BasketContract read = (BasketContract) Contract.valueOf(bag.serialize() + "STK|5|X|USD");
        // Two legs and no third means parsing stops at the basket's end.
        assertEquals(2, read.getSecurityLegNo());
        assertEquals(3, read.getSecurityLeg(1).getConid().getConid());
        // A leg built with a null quantity reads back as null, not zero.
        assertNull(read.getSecurityLeg(1).getQuantity());
        assertEquals(100.0, read.getCashLeg().getQuantity(), 0);
        assertEquals("USD", read.getCashLeg().getCurrency().toString());
    }

    @Test
    public void optionDefaultsAndTheVopStyle() throws Exception {
        // An option string with no right and no style reads as AMERICAN with a null right.
        OptionContract bare = (OptionContract) Contract.valueOf("OPT|5|SPX|USD");
        assertEquals(OptionContract.OptStyle.AMERICAN, bare.getOptStyle());
        assertNull(bare.getRight());
        // The VOP style makes valueOf return a VopContract. The empty field after it gives an
        // empty reference underlying.
        Contract vop = Contract.valueOf("OPT|6|V2TX|EUR|VOP|");
        assertTrue(vop instanceof VopContract);
        assertTrue(((VopContract) vop).getRefFutUnderlying().isEmpty());
        // Spaces around the text are ignored.
        assertTrue(Contract.valueOf(" FUT|7|ES|USD ") instanceof FutureContract);
        assertEquals(Contract.AssetType.IND, Contract.valueOf("IND|8|SPX|USD").getAssetType());
    }

    @Test
    public void malformedTextIsAParseError() {
        // These are, in order: null text, only three fields, an unknown type, a non-numeric conid
        // and an unknown option style.
        for (String s : new String[] { null, "STK|1|X", "XXX|1|X|USD", "STK|one|X|USD", "OPT|1|X|USD|WEEKLY" }) {
            try {
                Contract.valueOf(s);
                fail(s);
            } catch (ParseException expected) {
            }
        }
    }
}
