package feature.algotrader.conditions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import feature.algotrader.AccDistFields;
import feature.algotrader.AlgoPrice;
import feature.algotrader.TimeUnit;
import feature.algotrader.movingaverages.AlgorithmHolder;
import feature.algotrader.validation.ValidationCollector;
import jclient.PriceType;

import org.junit.Test;

public class ConditionEditorsTest {

    /**
     * Builds fields whose price range has these bounds. Double.MAX_VALUE leaves a bound unset.
     */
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
        // Fresh fields carry no range, so the panel reports no value.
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

        // Low 12 above high 10.5 gives one warning. It is marked on both bound fields, and a
        // warning alone keeps the collector valid.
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
        // createCondition hands back the very news condition held by the fields, the same
        // instance.
        assertTrue(panel.createCondition(saved) == saved.getNewsCondition());
    }

    @Test
    public void aPriceAgainstAMovingAverageChecksItsWindowAndShowsHowFarThePriceIsOff() {
        final List<Double> percents = new ArrayList<Double>();
        // Every percent the panel reports is recorded, so the latest is always the last element.
        PriceConditionPanel panel = new PriceConditionPanel(new AlgorithmHolder() {
            public void onPercentChanged(double percent) {
                percents.add(percent);
            }
        }, true, "primary");
        panel.getPriceType().setPriceType(PriceType.MOVING_AVG);

        // A 3-second window is too short. It gives exactly one message, error or warning, attached
        // to the quantity field.
        panel.getTimeUnit().setSelectedItem(TimeUnit.SECONDS);
        panel.getTime().setQuantity(3);
        ValidationCollector shortWindow = new ValidationCollector();
        panel.validate(shortWindow);
        assertEquals(1, shortWindow.getErrors().size() + shortWindow.getWarnings().size());
        assertTrue(shortWindow.getFieldMessages().containsKey(panel.getTime()));

        panel.getTimeUnit().setSelectedItem(TimeUnit.MINUTES);
        // 1441 minutes is one more than a day of 1440. It is an error, attached to the unit field
        // rather than the quantity.
        panel.getTime().setQuantity(1441);
        ValidationCollector longWindow = new ValidationCollector();
        panel.validate(longWindow);
        assertEquals(1, longWindow.getErrors().size());
        assertTrue(longWindow.getFieldMessages().containsKey(panel.getTimeUnit()));
        // 20 minutes lies within both limits and validates cleanly.
        panel.getTime().setQuantity(20);
        ValidationCollector fine = new ValidationCollector();
        panel.validate(fine);
        assertTrue(fine.isValid());

        // saved as "greater than" with the window's length
        BooleanModel greater = new BooleanModel();
        AlgoPrice price = new AlgoPrice();
        // Only the comparison and the first price are checked. The second AlgoPrice is passed but
        // not inspected.
        panel.saveTo(greater, price, new AlgoPrice());
        assertTrue(greater.getValue());
        assertEquals(PriceType.MOVING_AVG, price.getPriceType());
        assertEquals(20, price.getTimeQuantity());

        // start 102 against a current 100 is 2 % ahead; for "less than" the sign turns
        PriceConditionPanel.accessSetStartPrice(panel, 102);
        PriceConditionPanel.accessSetCurrentPrice(panel, 100);
        assertEquals(2.0, percents.get(percents.size() - 1), 1e-9);
        // Changing the comparison is followed by an explicit updatePercentChange to report the new
        // sign.
        panel.getComparison().setSelectedIndex(1);
        panel.updatePercentChange();
        assertEquals(-2.0, percents.get(percents.size() - 1), 1e-9);
        // An unknown current price is reported as Double.MAX_VALUE rather than a percent.
        PriceConditionPanel.accessSetCurrentPrice(panel, Double.MAX_VALUE);
        assertEquals(Double.MAX_VALUE, percents.get(percents.size() - 1), 0);
        panel.destroy();
    }
}
