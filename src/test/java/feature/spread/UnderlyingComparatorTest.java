package feature.spread;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

import org.junit.Test;

/** The EFP spread sorts the contracts its search found so the SMART USD ones come first. */
public class UnderlyingComparatorTest {

    /**
     * The currency is held in the secondary name field.
     */
    private static Contract2 contract(String symbol, String currency) {
        Contract2 c = new Contract2();
        c.setSymbol(symbol);
        c.setSecondaryName(currency);
        return c;
    }

    @Test
    public void eligibleContractsComeFirstAndTwoOfAKindCompareEqual() {
        UnderlyingComparator comparator = new UnderlyingComparator();
        Contract2 smartUsd = contract("SMART", "USD");
        Contract2 otherSmartUsd = contract("SMART", "USD");
        Contract2 smartEur = contract("SMART", "EUR");
        Contract2 island = contract("ISLAND", "USD");

        // A contract is eligible only when it is both SMART and USD; either one alone is not
        // enough.
        assertTrue(comparator.compare(smartUsd, smartEur) < 0);
        assertTrue(comparator.compare(island, smartUsd) > 0);
        // Two ineligible contracts compare equal whatever their symbols, so the comparator ranks
        // eligibility only.
        assertEquals(0, comparator.compare(smartEur, island));
        assertEquals("a sort needs the same answer both ways", 0, comparator.compare(smartUsd, otherSmartUsd));
        assertEquals(0, comparator.compare(otherSmartUsd, smartUsd));
    }

    @Test
    public void aLongSearchResultSortsWithTheEligibleOnesInFront() {
        List<Contract2> found = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            // i = 0, 3, ..., 198 gives 67 eligible rows out of 200.
            found.add(i % 3 == 0 ? contract("SMART", "USD") : contract("NYSE" + i, "USD"));
        }
        found.sort(new UnderlyingComparator());
        for (int i = 0; i < found.size(); i++) {
            // After the sort, rows 0 to 66 are the eligible ones.
            assertEquals("row " + i, i < 67, EfpSpread.isEligible(found.get(i)));
        }
    }
}
