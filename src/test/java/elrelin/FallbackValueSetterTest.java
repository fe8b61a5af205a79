package elrelin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FallbackValueSetterTest {

    private static Contract2 contract(String tag, String multiplier) {
        Contract2 c = new Contract2();
        c.setPortfolioTag(tag);
        c.setMultiplierText(multiplier);
        return c;
    }

    @Test
    public void theMultiplierGoesOnlyOnContractsWithoutAPortfolioTag() {
        ContractList list = new ContractList();
        Contract2 plain = contract(null, "1");
        Contract2 blank = contract("  ", "1");
        Contract2 tagged = contract("P1", "1");
        list.add(plain);
        list.add(tagged);
        list.add(blank);
        // A tag of only blanks counts as no tag, so that contract gets the multiplier; the tagged
        // one keeps its own "1".
        new Connection().applyMultiplier(list, "100");
        assertEquals("100", plain.getMultiplierText());
        assertEquals("1", tagged.getMultiplierText());
        assertEquals("100", blank.getMultiplierText());
    }
}
