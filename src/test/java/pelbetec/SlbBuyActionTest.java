package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import feature.slb.SlbQuote;
import jclient.AppContext;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.PriceType;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import pelbetec.selection.SelectionItem;
import trader.common.tag.Tags;

import org.junit.Before;
import org.junit.Test;

/** Stock-loan buy orders: at market, or repriced from the selected SLB quote. */
public class SlbBuyActionTest {

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    /**
     * An item with a fresh empty contract and the given quote, which may be null.
     */
    private static SelectionItem quoted(SlbQuote quote) {
        return new SelectionItem() {
            @Override
            public Contract2 getContract() {
                return new Contract2();
            }

            @Override
            public SlbQuote getSlbQuote() {
                return quote;
            }
        };
    }

    /**
     * Quantity 7, price 3.0 and side '1' are the values the original must keep after applyPrice.
     */
    private static OrderCreator creator(char execChar, Object slbType) {
        OrderCreator c = new OrderCreator();
        c.setExecChar(execChar);
        c.setQuantity(7);
        c.setPrice(3.0);
        c.setSide('1');
        c.getSlbFields().setOrderType(slbType);
        return c;
    }

    @Test
    public void repriceTakesTheQuoteOnACopyAndABorrowQuoteTurnsTheRepriceIntoASell() {
        OrderCreator original = creator('8', SLBOrderTypeEnum.REPRICE);
        // Quote quantity -100 becomes 100, and because the order is a reprice the side turns from
        // '1' to '2'. The price becomes 1.5, the rate 0.25 and the reference R1.
        OrderCreator result = SlbBuyAction.applyPrice(original, quoted(new SlbQuote("R1", -100, 1.5, 0.25)), true);
        // The quote is applied to a copy, never to the caller's creator.
        assertNotSame(original, result);
        assertEquals('8', result.getExecChar());
        assertEquals(100, result.getQuantity(), 0);
        assertEquals('2', result.getSide());
        assertEquals(1.5, result.getPrice(), 0);
        assertEquals(PriceType.ABSOLUTE, result.getPriceType());
        assertEquals(0.25, result.getRate(), 0);
        assertEquals("R1", result.getSlbFields().getPriceRef());
        // the caller's creator keeps its own values
        assertEquals(7, original.getQuantity(), 0);
        assertEquals('1', original.getSide());
        assertEquals(3.0, original.getPrice(), 0);
    }

    @Test
    public void negativeQuoteQuantityKeepsTheSideUnlessTheOrderIsAReprice() {
        // With a NEW order, -40 only loses its sign, giving 40, and side '1' stays.
        OrderCreator result = SlbBuyAction.applyPrice(creator('0', SLBOrderTypeEnum.NEW),
                quoted(new SlbQuote("R2", -40, 2.0, 0.1)), true);
        assertEquals(40, result.getQuantity(), 0);
        assertEquals('1', result.getSide());
    }

    @Test
    public void plainBuyBecomesAMarketOrderAndAMarketOrderIsLeftAsItIs() {
        OrderCreator plain = creator(' ', SLBOrderTypeEnum.NEW);
        // Without reprice, a blank exec char becomes market '0' on a copy, and the quote's
        // quantity 50 is not applied.
        OrderCreator market = SlbBuyAction.applyPrice(plain, quoted(new SlbQuote("R3", 50, 2.0, 0.1)), false);
        assertNotSame(plain, market);
        assertEquals('0', market.getExecChar());
        assertEquals(' ', plain.getExecChar());
        // no reprice: the quote is not applied
        assertEquals(7, market.getQuantity(), 0);

        OrderCreator already = creator('0', SLBOrderTypeEnum.NEW);
        // Already a market order: the same instance comes back.
        assertSame(already, SlbBuyAction.applyPrice(already, quoted(new SlbQuote("R4", 50, 2.0, 0.1)), false));
        OrderCreator noQuote = creator('8', SLBOrderTypeEnum.REPRICE);
        // With no quote there is nothing to apply, so the same instance comes back.
        assertSame(noQuote, SlbBuyAction.applyPrice(noQuote, quoted(null), true));
    }

    @Test
    public void nameAndMatchFollowTheExecChar() {
        // '0' is named market and '8' reprice; the no-argument action has the plain SLB_BUY name.
        assertEquals(Tags.SLB_BUY_MARKET.getLabel(), new SlbBuyAction('0').getName());
        assertEquals(Tags.SLB_BUY_REPRICE.getLabel(), new SlbBuyAction('8').getName());
        assertEquals(Tags.SLB_BUY.getLabel(), new SlbBuyAction().getName());
        // Two actions match only when their exec chars are equal.
        assertTrue(new SlbBuyAction('8').matches(new SlbBuyAction('8')));
        assertFalse(new SlbBuyAction('8').matches(new SlbBuyAction('0')));
    }

    @Test
    public void selectionNeedsRepriceSupportOrAMarketPriceAsTheActionAsks() {
        // This item's contract is null, and that makes even a market selection invalid.
        SelectionItem noContract = () -> null;
        SelectionItem[] items = {noContract};
        SlbBuyAction market = new SlbBuyAction('0');
        assertFalse(SlbBuyAction.isSelectionValid(market, items));
        assertTrue(SlbBuyAction.isSelectionValid(market, new SelectionItem[] {quoted(null)}));
        // a reprice needs an order to reprice
        SlbBuyAction reprice = new SlbBuyAction('8') {
            @Override
            public boolean isRepriceOrder() {
                return true;
            }
        };
        // Without a quote, a reprice order is refused though the item has a contract.
        assertFalse(SlbBuyAction.isSelectionValid(reprice, new SelectionItem[] {quoted(null)}));
    }
}
