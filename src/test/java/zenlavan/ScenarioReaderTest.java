package zenlavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.StringReader;
import java.util.List;

import jalvatra.api.RiskScenarioITF;
import jalvatra.api.ScenarioType;

import org.junit.Test;

/** Reading risk scenarios from a delimited file whose column layout comes from XML properties. */
public class ScenarioReaderTest {

    /**
     * Column indexes count from zero: in "row;7;PRICE_SHOCK", index 1 is the id 7 and index 2 is
     * the type. Lines that start with "#" are skipped.
     */
    private static final String LAYOUT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">"
            + "<properties><entry key=\"ID_INDX\">1</entry><entry key=\"SCENARIO_TYPE_INDX\">2</entry>"
            + "<entry key=\"SEPARATOR_SYMBOL\">;</entry><entry key=\"COMMENT_SYMBOL\">#</entry></properties>";

    @Test
    public void scenariosAreReadByTheirColumnsSkippingCommentsAndSortedById() throws Exception {
        ScenarioReader reader = new ScenarioReader(LAYOUT);
        // Rows arrive with ids 7, 3 and 5, and the list comes back ordered 3, 5, 7.
        List<?> scenarios = reader.getScenariosFromReader(new StringReader(
                "row;7;PRICE_SHOCK\n# id;type\nrow;3;VOL_SHIFT\nrow;5;PRICE_SHOCK\n"));
        assertEquals(3, scenarios.size());
        RiskScenarioITF first = (RiskScenarioITF) scenarios.get(0);
        assertEquals(3, first.getScenarioId());
        // The type is the same instance getTypeForName gives, not an equal copy.
        assertSame(ScenarioType.getTypeForName("VOL_SHIFT"), first.getScenarioType());
        assertEquals(5, ((RiskScenarioITF) scenarios.get(1)).getScenarioId());
        RiskScenarioITF last = (RiskScenarioITF) scenarios.get(2);
        assertEquals(7, last.getScenarioId());
        assertEquals("PRICE_SHOCK", last.getScenarioType().getName());
    }
}
