package ixnorel;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EComboTest {

    @Test
    public void aConidOfNoLegFindsNoLeg() {
        ECombo combo = new ECombo();
        ComboLeg first = new ComboLeg(101, 1, '1');
        combo.addLeg(first);
        combo.addLeg(new ComboLeg(202, 1, '2'));

        assertSame(first, combo.findLeg(101));
        assertNull(combo.findLeg(303));
    }
}
