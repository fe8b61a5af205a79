/*
 * Checks that AwayPortfolio keeps one key per symbol, answers each valueOf with the value held
 * before the call, and tells listeners of adds and of value changes.
 */
package app.brabeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import portfolio.PortfolioChangeEvent.EventType;
import portfolio.PortfolioEvent;
import portfolio.PositionChangeEvent;

public class AwayPortfolioTest {

    /**
     * A new key is made on each call, so the test can tell the stored object from the one passed
     * in.
     */
    private static SymbolKey position(String symbol, double value) {
        SymbolKey key = new SymbolKey(symbol);
        key.setValue(value);
        return key;
    }

    @Test
    public void positionsAreKeptBySymbolAndEachUpdateReportsTheValueBeforeIt() {
        AwayPortfolio away = new AwayPortfolio();
        List<PortfolioEvent> events = new ArrayList<>();
        away.addPositionListener(e -> events.add((PortfolioEvent) e));

        SymbolKey first = position("IBM", 100);
        assertEquals(0, away.valueOf(first), 0);
        assertEquals(0, away.valueOf(position("MSFT", 40)), 0);
        assertEquals(100, away.valueOf(position("IBM", 150)), 0);
        // the first object stays the stored copy and takes the new data
        assertEquals(150, first.getValue(), 0);
        // An unchanged value returns 150 and adds no event: the three counted below are the two
        // adds and the change of the symbol from 100 to 150.
        assertEquals(150, away.valueOf(position("IBM", 150)), 0);

        assertEquals(3, events.size());
        assertSame(EventType.s_ADD, events.get(0).getType());
        assertSame(EventType.s_MODIFY, events.get(2).getType());
        assertEquals(100, ((PositionChangeEvent) events.get(2)).getOldValue(), 0);
    }
}
