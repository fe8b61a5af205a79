package elrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

import jfix.ListEntry;

import org.junit.Test;

public class StringSelectionPanelTest {

    private static ListEntry entry(String name) {
        // ListEntry is used as a functional interface here; each entry yields just its name.
        return () -> name;
    }

    @Test
    public void namesAreListedOnceSortedWithoutCaseAndChosenOneAtATime() {
        FilterModel model = new FilterModel();
        // "nyse" and "NYSE" become one name, so four entries give three; sorting ignores case,
        // putting "island" before the NYSE entry.
        StringSelectionPanel panel = new StringSelectionPanel(model,
                new HashSet<Object>(Arrays.asList(entry("nyse"), entry("ARCA"), entry("NYSE"), entry("island"))));
        // With more than one name, nothing is chosen at the start.
        assertNull(model.getSelected());
        JList list = findList(panel);
        assertEquals(3, list.getModel().getSize());
        assertEquals("ARCA", list.getModel().getElementAt(0));
        assertEquals("island", list.getModel().getElementAt(1));
        assertEquals(ListSelectionModel.SINGLE_SELECTION, list.getSelectionMode());

        // Choosing a row makes a filter over this very list the model's selected one.
        list.setSelectedIndex(2);
        LegSelector filter = model.getSelected();
        assertSame(list, filter.getList());
        panel.onClear();
        assertNull(model.getSelected());
        assertEquals(-1, list.getSelectedIndex());
    }

    @Test
    public void aSingleNameIsChosenStraightAway() {
        FilterModel model = new FilterModel();
        new StringSelectionPanel(model, new HashSet<Object>(Arrays.asList(entry("SMART"))));
        // With only one name, it is chosen when the panel is built, without any click.
        assertEquals(Arrays.asList("SMART"), LegSelector.getItems(model.getSelected()));
    }

    /**
     * Depth-first search of nested containers; null when no JList is found.
     */
    private static JList findList(java.awt.Container container) {
        for (java.awt.Component child : container.getComponents()) {
            if (child instanceof JList) {
                return (JList) child;
            }
            if (child instanceof java.awt.Container) {
                JList found = findList((java.awt.Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
