package jalrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class RoundingSpinnerModelTest {

    private static RoundingSpinnerModel model() throws Exception {
        // The range is 0 to 10 on a grid of 0.25, and every check below uses this grid.
        return new RoundingSpinnerModel(new DecimalSpinner(0.0, 10.0, 0.25, 2), 0.25, new java.math.MathContext(15));
    }

    @Test
    public void stepsGoToTheNextMultipleOfTheIncrementWithinTheBounds() throws Exception {
        RoundingSpinnerModel model = model();
        // Off the grid, 1.30 moves up to 1.5 and down to 1.25. On the grid, 1.25 moves a full step
        // either way.
        assertEquals(1.5, model.nextValue(1.30, true).doubleValue(), 0);
        assertEquals(1.25, model.nextValue(1.30, false).doubleValue(), 0);
        assertEquals(1.5, model.nextValue(1.25, true).doubleValue(), 0);
        assertEquals(1.0, model.nextValue(1.25, false).doubleValue(), 0);
        // At a bound the value stays where it is instead of leaving the range.
        assertEquals(10.0, model.nextValue(10.0, true).doubleValue(), 0);
        assertEquals(0.0, model.nextValue(0.0, false).doubleValue(), 0);
        assertEquals(0.25, model.getStep(3.0).doubleValue(), 0);
    }

    @Test
    public void onlyMultiplesWithinTheBoundsAreValidAndOffTheGridValuesOfferTheirNeighbours() throws Exception {
        RoundingSpinnerModel model = model();
        assertTrue(model.isValid(1.25));
        assertFalse(model.isValid(1.3));
        assertFalse(model.isValid(10.25));
        assertFalse(model.isValid(-0.25));
        assertEquals(Arrays.asList("1.0", "1.25", "1.5"), model.getChoices(1.25));
        // An off-grid value offers only its two neighbours, while a grid value also offers itself.
        assertEquals(Arrays.asList("1.25", "1.5"), model.getChoices(1.3));
    }
}
