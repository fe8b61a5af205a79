package trader.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import belvalio.PriceTypeQuantityUnit;
import jclient.PriceType;
import syvivio.OrderType;
import trader.common.TraderException;

import org.junit.Test;

public class PriceOffsetTest {

    @Test
    public void resolvesAnAmountOrPercentFromTheBasis() {
        // An amount offset is added to the basis (10 + 0.25 = 10.25). A percent offset scales it:
        // -5 percent of 10 gives 9.5.
        assertEquals(10.25, new PriceOffset(PriceType.LAST, 0.25).resolve(10), 1e-9);
        assertEquals(9.5, new PriceOffset(PriceType.BID, -5, Unit.PERCENT, false, false).resolve(10), 1e-9);
        // An absolute offset ignores the basis and always resolves to its own value.
        assertEquals(7.0, PriceOffset.ofAbsolute(7).resolve(Double.MAX_VALUE), 1e-9);
        // Double.MAX_VALUE means no price, so an unset basis resolves to none. UNSET also resolves
        // to none.
        assertEquals(Double.MAX_VALUE, new PriceOffset(PriceType.LAST, 1).resolve(Double.MAX_VALUE), 0);
        assertEquals(Double.MAX_VALUE, PriceOffset.UNSET.resolve(10), 0);
    }

    @Test
    public void reversingSwapsBidAndAskAndFlipsTheSign() {
        // Reversing turns ASK into BID and negates the quantity. LAST has no opposite side, so it
        // keeps both type and sign.
        PriceTypeQuantityUnit reversed = new PriceOffset(PriceType.ASK, 0.05).buildUnit(true);
        assertSame(PriceType.BID, reversed.getPriceType());
        assertEquals(-0.05, reversed.getQuantity(), 1e-12);
        PriceTypeQuantityUnit kept = new PriceOffset(PriceType.LAST, 0.05).buildUnit(true);
        assertSame(PriceType.LAST, kept.getPriceType());
        assertEquals(0.05, kept.getQuantity(), 1e-12);
    }

    @Test
    public void orderTypeFollowsWhetherAPriceIsSet() {
        PriceOffset trailing = new PriceOffset(PriceType.LAST, 0.1);
        // A null price and a Double.MAX_VALUE price both count as no price and give TRAIL. A real
        // price gives TRAIL_LIMIT.
        assertSame(OrderType.TRAIL, trailing.toStatus(null));
        assertSame(OrderType.TRAIL, trailing.toStatus(new PriceValue(Double.MAX_VALUE)));
        assertSame(OrderType.TRAIL_LIMIT, trailing.toStatus(new PriceValue(12)));
        // With no offset, a price gives MARKET_LIMIT and no price gives MARKET_ON_CLOSE.
        assertSame(OrderType.MARKET_LIMIT, PriceOffset.UNSET.toStatus(new PriceValue(12)));
        assertSame(OrderType.MARKET_ON_CLOSE, PriceOffset.UNSET.toStatus(null));
    }

    @Test
    public void percentUnitParsesWithinHundredAndFormatsUnsetAsEmpty() throws Exception {
        // -100 is accepted as the bound and an empty string parses to 0. 100.5 is out of range and
        // "abc" is not a number, so both throw TraderException.
        assertEquals(-100.0, Unit.PERCENT.parse("-100", null, null, null), 0);
        assertEquals(0.0, Unit.PERCENT.parse("", null, null, null), 0);
        for (String bad : new String[] {"100.5", "abc"}) {
            try {
                Unit.PERCENT.parse(bad, null, null, null);
                fail(bad);
            } catch (TraderException expected) {
            }
        }
        // The unset value, Double.MAX_VALUE, formats as empty text.
        assertEquals("", Unit.PERCENT.format(Double.MAX_VALUE, null, null));
        assertEquals("1.5", Unit.AMOUNT.format(1.5, null, null));
        assertEquals("0%", Unit.withUnit(null, Unit.PERCENT));
        assertEquals("3", Unit.withUnit("3", Unit.AMOUNT));
        assertSame(Unit.PERCENT, Unit.findByKey(Unit.PERCENT.toKeyString()));
        assertSame(Unit.AMOUNT, Unit.ofCode(7));
    }
}
