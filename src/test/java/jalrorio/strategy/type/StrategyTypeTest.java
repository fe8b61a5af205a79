package jalrorio.strategy.type;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import elrelin.Contract2;
import elrelin.ContractList;
import jalrorio.ComboView;
import jalrorio.SearchContext;
import jalrorio.strategy.Combo;
import jalrorio.strategy.TickFlags;
import jfix.SecurityType;

public class StrategyTypeTest {

    private static Contract2 option(char right, double strike, String expiry) {
        Contract2 c = new Contract2();
        c.setSymbol("IBM");
        c.setSecType(SecurityType.OPTION);
        c.setRight(right);
        c.setStrike(strike);
        c.setExpiryDisplay(expiry);
        return c;
    }

    private static SearchContext context() {
        SearchContext ctx = new SearchContext();
        // Combos built by a strategy type are collected in this context in build order.
        ctx.setModel(new ComboView(null, null, null, null, null));
        ctx.setStrategy(new TickFlags());
        return ctx;
    }

    /**
     * Renders each combo as right plus whole strike per leg, joined by slashes, for example
     * C100/C105.
     */
    private static List<String> strikes(SearchContext ctx) {
        List<String> out = new ArrayList<>();
        for (Combo combo : ctx.getCombos()) {
            StringBuilder sb = new StringBuilder();
            for (Contract2 leg : combo.getLegs()) {
                sb.append(sb.length() == 0 ? "" : "/").append(leg.getRight()).append((int) leg.getStrike());
            }
            out.add(sb.toString());
        }
        return out;
    }

    @Test
    public void spreadTakesThreeRisingStrikesOfOneRightAndExpiryWithTheUpperGapNoWider() {
        // The cards are out of strike order and include a put and a call on another expiry, both
        // of which must be left out.
        ContractList cards = new ContractList();
        cards.add(option('C', 110, "20260320"));
        cards.add(option('C', 100, "20260320"));
        cards.add(option('C', 112, "20260320"));
        cards.add(option('C', 105, "20260320"));
        cards.add(option('P', 107, "20260320"));
        cards.add(option('C', 108, "20260417"));
        SearchContext ctx = context();
        StrategyType.CHEAPEST.build(ctx, cards);
        // Of strikes 100, 105, 110 and 112, only rising triples whose upper gap is no wider than
        // the lower one pass: 5 and 5, 10 and 2, 5 and 2. 100/105/112 is dropped for its 5 then 7.
        assertEquals(List.of("C100/C105/C110", "C100/C110/C112", "C105/C110/C112"), strikes(ctx));
    }

    @Test
    public void pairsAndSinglesAreTriedForEveryCardWhenTheTypeNeedsNoSorting() {
        ContractList cards = new ContractList();
        cards.add(option('C', 100, "20260320"));
        cards.add(option('P', 100, "20260320"));
        cards.add(option('C', 105, "20260320"));
        SearchContext ctx = context();
        StrategyType.NONE.build(ctx, cards);
        // Each card is tried alone and then paired with every later card in list order, with no
        // filtering by right or strike.
        assertEquals(List.of("C100", "C100/P100", "C100/C105", "P100", "P100/C105", "C105"), strikes(ctx));
    }
}
