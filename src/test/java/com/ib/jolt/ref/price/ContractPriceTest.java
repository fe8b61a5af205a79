package com.ib.jolt.ref.price;

import static org.junit.Assert.*;

import com.ib.jolt.ref.contract.ContractID;

import org.junit.Test;

/** Which price the option model takes for a contract, from the prices it has. */
public class ContractPriceTest {

    /**
     * NaN marks a price as absent. All five fields are always set.
     */
    private static ContractPrice price(double bid, double ask, double last, double close, double mark) {
        ContractPrice p = new ContractPrice(new ContractID(8314));
        p.setBid(bid);
        p.setAsk(ask);
        p.setLast(last);
        p.setClose(close);
        p.setMark(mark);
        return p;
    }

    private static final double NONE = Double.NaN;

    @Test
    public void theMarkComesFirstThenTheMidThenHalfALoneSideThenLastThenClose() {
        // For example: the mark wins. Then comes the mid (10+12)/2 = 11. A lone bid gives 10/2 =
        // 5, and a lone ask gives 12/2 = 6.
        assertEquals(11.5, price(10, 12, 9, 8, 11.5).getPreferredPrice(), 0);
        assertEquals(11.0, price(10, 12, 9, 8, NONE).getPreferredPrice(), 0);
        assertEquals(5.0, price(10, NONE, 9, 8, NONE).getPreferredPrice(), 0);
        assertEquals(6.0, price(NONE, 12, 9, 8, NONE).getPreferredPrice(), 0);
        // A bid of -1 and an ask of Double.MAX_VALUE are not usable sides, so last (9) is taken.
        assertEquals(9.0, price(-1, Double.MAX_VALUE, 9, 8, NONE).getPreferredPrice(), 0);
        assertEquals(8.0, price(NONE, NONE, NONE, 8, NONE).getPreferredPrice(), 0);
        assertTrue("a close is the last resort, even when missing",
                Double.isNaN(price(NONE, NONE, NONE, NONE, NONE).getPreferredPrice()));
    }

    @Test
    public void anUnderlyingNeverTakesHalfOfALoneSide() {
        // For an underlying, a lone bid is skipped and last (9) is used. With no bid or last, the
        // lone ask gives way to close (8).
        assertEquals(11.0, price(10, 12, 9, 8, NONE).getPreferredUndPrice(), 0);
        assertEquals(9.0, price(10, NONE, 9, 8, NONE).getPreferredUndPrice(), 0);
        assertEquals(8.0, price(NONE, 12, NONE, 8, NONE).getPreferredUndPrice(), 0);
        // The mark still comes first, even below the bid.
        assertEquals(7.0, price(10, 12, 9, 8, 7).getPreferredUndPrice(), 0);
    }

    @Test
    public void theMethodNamesWhereThePriceCameFrom() {
        // A mark equal to the mid, the bid or half the bid is reported under that source. Only a
        // mark matching none of them, like 10.3, reports MARK.
        assertEquals(ContractPrice.PreferPriceMethod.BID_ASK_MID, price(10, 12, 9, 8, 11).getPreferPriceMethod());
        assertEquals(ContractPrice.PreferPriceMethod.BID_ONLY, price(10, 14, 9, 8, 10).getPreferPriceMethod());
        assertEquals(ContractPrice.PreferPriceMethod.BID_0_MID, price(10, 14, 9, 8, 5).getPreferPriceMethod());
        assertEquals(ContractPrice.PreferPriceMethod.MARK, price(10, 14, 9, 8, 10.3).getPreferPriceMethod());
        assertEquals(ContractPrice.PreferPriceMethod.ASK_0_MID, price(NONE, 14, 9, 8, NONE).getPreferPriceMethod());
        assertEquals(ContractPrice.PreferPriceMethod.LAST_ONLY, price(NONE, NONE, 9, 8, NONE).getPreferPriceMethod());
        assertEquals(ContractPrice.PreferPriceMethod.CLOSE_ONLY, price(NONE, NONE, NONE, 8, NONE).getPreferPriceMethod());
    }
}
