package feature.company.fundamentals.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import feature.company.fundamentals.FundamentalsData;

import jclient.AppContext;

import org.junit.Test;

import solleza.xml.FundamentalsEvent;

/** A fundamentals answer is kept by the type it was asked for, where that type's page reads it. */
public class DataStatusTest {

    private static void arrive(FundamentalsData data, DataStatus type, String xml) {
        // The event carries the answer as UTF-8 bytes together with the type it was asked for.
        data.onEvent(new FundamentalsEvent(xml.getBytes(StandardCharsets.UTF_8), type));
    }

    @Test
    public void eachTypeKeepsItsOwnAnswerAndTheResearchTypesKeepNone() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        FundamentalsData data = new FundamentalsData(8314);
        arrive(data, DataStatus.RATIOS, "<Ratios/>");
        arrive(data, DataStatus.ESTIMATES_CM, "<Consensus/>");
        arrive(data, DataStatus.RESEARCH_HL, "<Research/>");

        assertEquals("<Ratios/>", DataStatus.RATIOS.getValue(data));
        // The two estimate types share one answer: what arrived as ESTIMATES_CM reads back as
        // ESTIMATES_DM.
        assertEquals("<Consensus/>", DataStatus.ESTIMATES_DM.getValue(data));
        // Nothing arrived for SNAPSHOT, so it reads null.
        assertNull(DataStatus.SNAPSHOT.getValue(data));
        // A research answer arrives but is not kept, and the type reports no data.
        assertNull(DataStatus.RESEARCH_HL.getValue(data));
        assertFalse(DataStatus.RESEARCH_HL.hasData());

        assertTrue(DataStatus.RATIOS.usesRatios());
        assertFalse(DataStatus.SNAPSHOT.usesRatios());
        assertTrue(DataStatus.ESTIMATES_CM.isEstimate());
        assertTrue(DataStatus.FIN_STATEMENTS.isAnnual());
        assertEquals(DataStatus.OVERVIEW, DataStatus.DEFAULT.resolve());
    }
}
