package feature.oats.enums;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SideTest {

    @Test
    public void sideCodesRoundTripAndUnknownsReadAsBuy() {
        // NONE writes as '1', the code BUY uses, and does not round-trip, so only SELECTABLE sides
        // are looped.
        for (Side side : Side.SELECTABLE) {
            assertSame(side, Side.fromCode(Side.toCode(side)));
        }
        assertEquals('5', Side.toCode(Side.SELL_SHORT));
        assertEquals('1', Side.toCode(Side.NONE));
        // An unknown code such as '9' reads as BUY.
        assertSame(Side.BUY, Side.fromCode('9'));
    }

    @Test
    public void secondLegOfAPairTakesTheOppositeSide() {
        // With true the code's own side is kept; with false the opposite is taken: '5' gives BUY,
        // and '1' or an unknown code gives SELL_LONG.
        assertSame(Side.SELL_SHORT, Side.resolveSide(true, '5'));
        assertSame(Side.BUY, Side.resolveSide(false, '5'));
        assertSame(Side.SELL_LONG, Side.resolveSide(false, '1'));
        assertSame(Side.SELL_LONG, Side.resolveSide(false, 'x'));
        assertSame(Side.BUY, Side.resolveSide(true, 'x'));
    }
}
