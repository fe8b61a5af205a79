package veldaren.plaf.blade;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TabModelTest {

    private static TabModel tabs(String... titles) {
        TabModel model = new TabModel(null);
        for (String title : titles) {
            model.addItem(title);
        }
        return model;
    }

    @Test
    public void closingTheSelectedTabSelectsTheOneBeforeIt() {
        TabModel model = tabs("A", "B", "C");
        List<Integer> selections = new ArrayList<>();
        int[] changes = {0};
        model.addSelectionListener(selections::add);
        model.addChangeListener(() -> changes[0]++);
        model.setSelectedIndex(1);
        // Removing the selected tab at 1 selects the one before it, 0.
        model.removeItem(1);
        assertEquals(0, model.getSelectedIndex());
        assertEquals("C", model.getItem(1));
        // The selected first tab has none before it, so the selection stays at 0, now on C.
        model.removeItem(0);
        assertEquals(0, model.getSelectedIndex());
        // Across these four calls, two change events and one selection event fire in all.
        assertEquals(2, changes[0]);
        assertEquals(1, selections.size());
    }

    @Test
    public void closingATabBeforeTheSelectedOneKeepsThatTabSelected() {
        TabModel model = tabs("A", "B", "C");
        model.setSelectedIndex(2);
        // Removing a tab before the selected one shifts the index down, so C stays selected.
        model.removeItem(0);
        assertEquals("C", model.getItem(model.getSelectedIndex()));
        model.removeItem(0);
        assertEquals("C", model.getItem(model.getSelectedIndex()));
    }
}
