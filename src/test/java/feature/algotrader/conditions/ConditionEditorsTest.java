package feature.algotrader.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import feature.algotrader.AccDistFields;
import feature.algotrader.validation.ValidationCollector;

import org.junit.Test;

public class ConditionEditorsTest {

    private static AccDistFields range(double low, double high) {
        AccDistFields fields = new AccDistFields();
        fields.getPriceRangeCondition().setLow(low);
        fields.getPriceRangeCondition().setHigh(high);
        return fields;
    }

    @Test
    public void aPriceRangeIsShownSavedAndWarnedAboutWhenTheLowBoundIsAboveTheHighOne() {
        PriceRangeConditionPanel panel = new PriceRangeConditionPanel(null);
        panel.load(new AccDistFields());
        assertFalse(panel.hasValue());

        panel.load(range(10.5, 12));
        assertTrue(panel.hasValue());
        AccDistFields saved = new AccDistFields();
        panel.save(saved);
        assertEquals(10.5, saved.getPriceRangeCondition().getLow(), 0);
        assertEquals(12, saved.getPriceRangeCondition().getHigh(), 0);
        ValidationCollector fine = new ValidationCollector();
        panel.registerRules(fine);
        assertEquals(0, fine.getWarnings().size());

        panel.load(range(12, 10.5));
        ValidationCollector crossed = new ValidationCollector();
        panel.registerRules(crossed);
        assertEquals(1, crossed.getWarnings().size());
        assertEquals(2, crossed.getFieldMessages().size());
        assertTrue(crossed.isValid());

        // only one bound: a range that is set, but nothing to compare
        panel.load(range(12, Double.MAX_VALUE));
        assertTrue(panel.hasValue());
        ValidationCollector open = new ValidationCollector();
        panel.registerRules(open);
        assertEquals(0, open.getWarnings().size());
    }

    @Test
    public void minutesWithoutNewsAreShownAndSaved() {
        NewsTimeCondition panel = new NewsTimeCondition(null);
        AccDistFields fields = new AccDistFields();
        panel.load(fields);
        assertFalse(panel.hasValue());

        fields.getNewsCondition().setMinutes(15);
        panel.load(fields);
        assertTrue(panel.hasValue());
        AccDistFields saved = new AccDistFields();
        panel.save(saved);
        assertEquals(15, saved.getNewsCondition().getMinutes());
        assertTrue(panel.createCondition(saved) == saved.getNewsCondition());
    }
}
