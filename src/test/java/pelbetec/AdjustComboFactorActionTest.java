package pelbetec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jclient.DataRecord;

import org.junit.Test;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.SelectedItem;

/** Adjust combo factor is offered only when the first selected record is a combo. */
public class AdjustComboFactorActionTest {

    /**
     * Builds a trading-page selection whose items hold only the given objects, with their other
     * two parts null.
     */
    private static ChildRegistry selecting(Object... selected) {
        SelectedItem[] items = new SelectedItem[selected.length];
        for (int i = 0; i < selected.length; i++) {
            items[i] = new SelectedItem(selected[i], null, null);
        }
        return new ChildRegistry(items, Context.TRADING_PAGE, null);
    }

    private static DataRecord record(boolean combo) {
        DataRecord r = new DataRecord();
        r.setCombo(combo);
        return r;
    }

    @Test
    public void onlyAComboFirstInTheSelectionOffersTheAction() {
        AdjustComboFactorAction action = new AdjustComboFactorAction();
        // A combo in first place enables the action even when a plain record follows it.
        assertTrue(action.isEnabledFor(selecting(record(true), record(false))));
        assertTrue(action.isVisibleFor(selecting(record(true))));
        // A combo in second place does not count; only the first record decides.
        assertFalse(action.isEnabledFor(selecting(record(false), record(true))));
        assertFalse(action.isVisibleFor(selecting(record(false))));
        // A first item that is not a record, and an empty selection, both leave the action off.
        assertFalse(action.isEnabledFor(selecting("not a record")));
        assertFalse(action.isEnabledFor(selecting()));
    }
}
