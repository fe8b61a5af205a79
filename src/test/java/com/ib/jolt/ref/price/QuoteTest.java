package com.ib.jolt.ref.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ib.jolt.ref.contract.ContractID;

import org.junit.Test;

public class QuoteTest {

    @Test
    public void quotesSerializeAndParseBackByTheirPriceBits() {
        // LAST_MASK sets only the last price, so the bid reads back as NaN.
        Quote last = new PriceQuote(new ContractID(8314), 101.5f, Quote.LAST_MASK, MarkPriceType.REAL, 1234L);
        last.setMarkPrice(101.25);
        // The price bits pick the subclass on read. Mark price, mark type, time stamp and conid
        // all survive the round trip.
        Quote read = Quote.valueOf(last.serialize());
        assertTrue(read instanceof PriceQuote);
        assertEquals(101.5f, read.getLastPrice(), 0);
        assertTrue(Float.isNaN(read.getBidPrice()));
        assertEquals(101.25, read.getMarkPrice(), 0);
        assertEquals(1234L, read.getTimeStamp());
        assertSame(MarkPriceType.REAL, read.getMarkPriceType());
        assertEquals(8314, read.getConid().getConid());

        // A bid-ask quote reads back with both sides set and no last.
        Quote bidAsk = Quote.valueOf(new BidAskQuote(new ContractID(7), 1.5f, 1.75f, MarkPriceType.FROZEN, 9L).serialize());
        assertTrue(bidAsk instanceof BidAskQuote);
        assertEquals(1.5f, bidAsk.getBidPrice(), 0);
        assertEquals(1.75f, bidAsk.getAskPrice(), 0);
        assertTrue(bidAsk.hasBid() && bidAsk.hasAsk());
        assertFalse(bidAsk.hasLast());
    }
}
