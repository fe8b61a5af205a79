package feature.spread.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import jalrorio.strategy.StrategyFactory;
import jfix.SecurityType;
import mivalia.XmlGenerator;
import mivalia.XmlParser;

import org.junit.Test;

public class OptionFiltersTest {

    @Test
    public void savedFiltersAndStrategyAreRestoredAndFixedFiltersLoseTheirTitles() {
        OptionFilters saved = new OptionFilters();
        // Each filter string reads as id:title:values.
        saved.getHorizontalFilterXml().add("5:Expiry:MAR,JUN");
        saved.getFixFilterXml().add("7:Right:C");
        saved.setStrategy(StrategyFactory.INSTANCE.fromId(2));

        OptionFilters restored = new OptionFilters();
        XmlParser.parse(restored, XmlGenerator.getXml(saved));
        assertEquals("horizontal=5:Expiry:MAR,JUN", restored.getHorizontalFilterXml().toString());
        // Fixed filters come back without their title: "7:Right:C" is restored as "7::C".
        // Horizontal filters keep theirs.
        assertEquals("fix=7::C", restored.getFixFilterXml().toString());
        // A list that was never filled is restored empty, not null.
        assertEquals(0, restored.getVerticalFilterXml().size());
        // The strategy is restored by id to the same factory instance.
        assertSame(StrategyFactory.INSTANCE.fromId(2), restored.getStrategy());
        assertEquals(SecurityType.OPTION, restored.getStrategy().getSecurityType());
    }

    @Test
    public void aBadOrMissingStrategyFallsBackToTheDefault() {
        OptionFilters restored = new OptionFilters();
        // Id 99 is not a known strategy. It falls back to the default while the other elements
        // still parse.
        XmlParser.parse(restored, "<OptionFilters><horizontal>5:Expiry:MAR</horizontal><strategy>99</strategy></OptionFilters>");
        assertSame(StrategyFactory.INSTANCE.getDefault(), restored.getStrategy());
        assertEquals(1, restored.getHorizontalFilterXml().size());
        assertEquals(0, restored.getFixFilterXml().size());
    }
}
