package elrelin;

import static org.junit.Assert.*;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jclient.AuctionData;
import jclient.Contract2;

import org.junit.Test;

/** A combo's legs and ratios as they are saved, read back and described to the user. */
public class ComboTest {

    private static Leg leg(int id, int multiplier, char side, String numerator, String denominator) {
        Leg leg = new Leg(id);
        leg.setMultiplier(multiplier);
        leg.setSide(side);
        if (numerator != null) {
            leg.setNumerator(numerator);
        }
        if (denominator != null) {
            leg.setDenominator(denominator);
        }
        return leg;
    }

    private static ComboLegs comboLegs(String first, double firstPrice, String second, double secondPrice) {
        ComboLegs legs = new ComboLegs();
        // The ids 3 and 7 match the Leg ids used below; describeSpread finds each leg's symbol
        // through them.
        legs.addLeg(new ComboLeg(contract(first, firstPrice), 3, 1, '1', 'B'));
        legs.addLeg(new ComboLeg(contract(second, secondPrice), 7, 1, '2', 'S'));
        return legs;
    }

    private static Contract2 contract(String symbol, double last) {
        Contract2 c = new Contract2();
        c.setSymbol(symbol);
        AuctionData md = new AuctionData();
        md.setLastPrice(last);
        c.setMarketData(md);
        return c;
    }

    @Test
    public void aSavedComboReadsBackWithItsLegsAndRatios() {
        Combo combo = new Combo();
        combo.setConId(99);
        combo.setAction("Close");
        combo.setQuantity(2);
        combo.setPrice("1.5");
        combo.addLeg(leg(3, 4, '1', "5.0", null));
        combo.addLeg(leg(7, 8, '2', null, "10.0"));
        String saved = combo.serialize();
        // Layout: conid, action, quantity, price, leg count, then five fields per leg (id,
        // multiplier, side, numerator, denominator), each ended by '|'; an unset field is saved as
        // X.
        assertEquals("conid_99|Close|2|1.5|2|3|4|1|5.0|X|7|8|2|X|10.0|", saved);

        Combo back = new Combo();
        Combo.parseInto(saved, back);
        assertEquals(combo.toString(), back.toString());
        assertTrue(back.isClose());
        assertTrue(back.sameLegsAs(combo));
        // A denominator of 10 with no numerator gives a ratio of 1 / 10 = 0.1.
        assertEquals(0.1, back.getLeg(1).getRatio(), 1e-12);

        // the shorter forms: action and quantity, or the quantity alone
        Combo shortForm = new Combo();
        // Action "Current", quantity 3, no price (X), one leg: id 5, multiplier 1, side '2', no
        // ratios.
        Combo.parseInto("Current|3|X|1|5|1|2|X|X|", shortForm);
        assertEquals(3, shortForm.getQuantity());
        assertFalse(shortForm.hasPrice());
        assertFalse(shortForm.isClose());
        assertEquals('2', shortForm.getLeg(0).getSide());
        Combo bare = new Combo();
        // Quantity, price and a leg count of zero: 4, 2.25 and 0.
        Combo.parseInto("4|2.25|0|", bare);
        assertEquals(4, bare.getQuantity());
        assertEquals(2.25, bare.getPriceValue(), 0);
        assertEquals(0, bare.legCount());
    }

    @Test
    public void theSpreadIsDescribedBuyLegFirstWithItsRatios() {
        Combo combo = new Combo();
        combo.addLeg(leg(7, 1, '2', null, "10"));
        combo.addLeg(leg(3, 1, '1', "2", null));
        // The buy leg (side '1') is described first even though it was added second; a numerator
        // reads as "* n", a denominator as "/ n".
        assertEquals("Spread Price = IBM Leg * 2 - MSFT Leg / 10", combo.describeSpread(comboLegs("IBM", 0, "MSFT", 0)));

        Combo plain = new Combo();
        plain.addLeg(leg(3, 1, '1', null, null));
        plain.addLeg(leg(7, 1, '2', null, null));
        assertNull("no ratios, nothing to say", plain.describeSpread(comboLegs("IBM", 0, "MSFT", 0)));
        plain.setAction("Close");
        // With action Close and no ratios, each leg is described against its own close.
        assertEquals("Spread Price = (IBM Leg - IBM Leg close) - (MSFT Leg - MSFT Leg close)",
                plain.describeSpread(comboLegs("IBM", 0, "MSFT", 0)));
    }

    @Test
    public void legRatiosAreWorkedOutFromTheComboAndLegPrices() {
        Combo combo = new Combo();
        combo.setPrice("4");
        combo.addLeg(leg(3, 1, '1', null, null));
        combo.addLeg(leg(7, 2, '2', null, null));
        // leg 3 quotes 10 against 4: times 2.5; leg 7 quotes 1 x 2 against 4: divided by 2
        combo.fixLegRatios(comboLegs("IBM", 10, "MSFT", 1));
        assertEquals(2.5, combo.getLeg(0).getRatio(), 1e-12);
        assertEquals(0.5, combo.getLeg(1).getRatio(), 1e-12);
        // A worked ratio above 1 shows with two decimals (2.50); one below 1 shows as its inverse
        // divisor (0.5 as "/ 2").
        assertEquals("Spread Price = IBM Leg * 2.50 - MSFT Leg / 2", combo.describeSpread(comboLegs("IBM", 10, "MSFT", 1)));

        // a ratio typed by the user is kept
        Combo typed = new Combo();
        typed.setPrice("4");
        typed.addLeg(leg(3, 1, '1', "3", null));
        typed.addLeg(leg(7, 1, '2', null, null));
        typed.fixLegRatios(comboLegs("IBM", 10, "MSFT", 1));
        // Once a ratio is typed, the other leg is not worked out either: it stays at 1.
        assertEquals(3.0, typed.getLeg(0).getRatio(), 0);
        assertEquals(1.0, typed.getLeg(1).getRatio(), 0);
    }
}
