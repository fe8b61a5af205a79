package feature.clearing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import norrivio.attribs.Clearing;

public class ClearingTableModelTest {

    private Clearing current;
    private ClearingState state;
    private ClearingAccount2 goldAcc1;
    private ClearingAccount2 morganAcc1;
    private ClearingAccount2 alphaAcc2;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The context returns whatever current holds, so a test sets current before refresh to
        // steer the selection.
        state = new ClearingState(new ClearingContext() {
            public Clearing getClearing() {
                return current;
            }

            public AccountSpec getAccountSpec() {
                return null;
            }
        });
        // Two rules share ACC1 and form one group; ACC2 holds a single rule.
        goldAcc1 = rule("C1", "Gold", "ACC1");
        morganAcc1 = rule("C2", "Morgan", "ACC1");
        alphaAcc2 = rule("C3", "Alpha", "ACC2");
        state.getItems().add(goldAcc1);
        state.getItems().add(morganAcc1);
        state.getItems().add(alphaAcc2);
    }

    private static ClearingAccount2 rule(String code, String name, String account) {
        return new ClearingAccount2(code, name, account, "G", false, false, true, true, false, false);
    }

    @Test
    public void choicesAreGroupedByAccountAndAGroupRowExpandsToItsClearings() {
        ClearingTableModel model = new ClearingTableModel(state);
        final List<Object> told = new ArrayList<Object>();
        model.setListener(new DataPublisher() {
            public void onDataChanged(boolean wasFlagged, boolean fireEvent) {
                told.add("changed:" + wasFlagged);
            }

            public void onSelected(ClearingAccount2 destination) {
                told.add(destination);
            }
        });
        // refresh notifies once with the flag false. The listener records every call in order.
        model.refresh();
        assertEquals("[changed:false]", told.toString());
        assertTrue(model.hasExpandColumn());
        assertTrue(model.hasSortOptions());
        // The expand column exists because one account has more than one clearing.
        assertEquals(3, model.getColumnCount());
        // Alpha before the ACC1 group
        assertEquals(2, model.getRowCount());
        assertSame(alphaAcc2, model.getRowItem(0));
        // An account with one rule shows its account and clearing name on its own row and cannot
        // expand.
        assertEquals(ClearingTableModel.CAN_NOT_EXPAND, model.getValueAt(0, 0));
        assertEquals("ACC2", model.getValueAt(0, 1));
        assertEquals("Alpha", model.getValueAt(0, 2));
        assertEquals(ClearingTableModel.CAN_EXPAND, model.getValueAt(1, 0));
        // A collapsed group hides its members, so their row is -1.
        assertEquals(-1, model.rowOf(morganAcc1));

        // Choosing a group row opens it and adds its two clearings below it, so 2 rows become 4.
        model.choose(1);
        assertEquals(4, model.getRowCount());
        assertEquals(ClearingTableModel.EXPANDED, model.getValueAt(1, 0));
        // accounts of different states keep the order they came in, the later one first
        assertEquals(2, model.rowOf(morganAcc1));

        // Choosing a clearing row selects it in the state and tells the listener once.
        model.choose(2);
        assertSame(morganAcc1, state.getSelected());
        assertSame(morganAcc1, model.getSelectedClearing());
        assertSame(morganAcc1, told.get(1));

        // Choosing the open group again collapses it. A row past the end is ignored and sends no
        // notice.
        model.choose(1);
        assertEquals(2, model.getRowCount());
        model.choose(7);
        assertEquals(2, told.size());
    }

    @Test
    public void sortingByAccountPutsTheAccountGroupFirst() {
        ClearingTableModel model = new ClearingTableModel(state);
        model.refresh();
        // Sorted by account, the ACC1 group comes first and Alpha moves to row 1.
        model.setSortedByClearing(false);
        assertFalse(model.isSortedByClearing());
        assertEquals(1, model.rowOf(alphaAcc2));
        model.setSortedByClearing(true);
        assertEquals(0, model.rowOf(alphaAcc2));
    }

    @Test
    public void oneChoiceAnAccountNeedsNoExpandColumnAndNoSorting() {
        // With one rule left, no account has a choice between clearings.
        state.getItems().remove(morganAcc1);
        state.getItems().remove(alphaAcc2);
        ClearingTableModel model = new ClearingTableModel(state);
        model.refresh();
        assertFalse(model.hasExpandColumn());
        assertFalse(model.hasSortOptions());
        // Without the expand column, column 1 holds the clearing name.
        assertEquals(2, model.getColumnCount());
        assertEquals("Gold", model.getValueAt(0, 1));
    }

    @Test
    public void theStateSelectsTheContextsClearingAndMovesByKeys() {
        current = morganAcc1.getClearing();
        // refresh selects the item whose clearing equals the context's; morganAcc1 is item 1.
        state.refresh();
        assertEquals(1, state.getSelectedIndex());
        assertSame(alphaAcc2, state.selectNext());
        // Past either end the selection stays where it is and null is returned.
        assertNull(state.selectNext());
        assertEquals(2, state.getSelectedIndex());
        assertSame(morganAcc1, state.selectPrevious());
        assertSame(goldAcc1, state.selectPrevious());
        assertNull(state.selectPrevious());
        assertEquals(0, state.getSelectedIndex());

        // A clearing that matches no item clears the selection.
        current = Clearing.of("Nobody", "Away");
        state.refresh();
        assertEquals(-1, state.getSelectedIndex());
        assertNull(state.getSelected());
        current = null;
        // A null context clearing undoes a manual select on refresh.
        state.select(2);
        state.refresh();
        assertNull(state.getSelected());
    }
}
