/*
 * Checks that StringSelectionPanel turns a set of ListEntry objects into a list of names and
 * passes the chosen name to a FilterModel as a LegSelector. The tests expect names that differ
 * only in case to collapse into one, sorting that ignores case, single selection, an immediate
 * choice when there is only one name, and a clear that empties both the model and the list. A
 * further test expects that laying out the list's grandparent marks the filter container for
 * another layout pass. findList searches the component tree to reach the panel's JList.
 */
package elrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import jfix.ListEntry;

import org.junit.Test;

public class StringSelectionPanelTest {

    /**
     * The panel sees nothing of an entry but the name its one method returns.
     */
    private static ListEntry entry(String name) {
        return () -> name;
    }

    @Test
    public void namesAreListedOnceSortedWithoutCaseAndChosenOneAtATime() {
        FilterModel model = new FilterModel();
        // "nyse" and "NYSE" collapse into one row, so four entries give three names: ARCA, island,
        // then one spelling of NYSE. Only indexes 0 and 1 are checked, because which spelling
        // survives may depend on the order of the hash set.
        StringSelectionPanel panel = new StringSelectionPanel(model,
                new HashSet<Object>(Arrays.asList(entry("nyse"), entry("ARCA"), entry("NYSE"), entry("island"))));
        // With more than one name, nothing is chosen until the list selection changes.
        assertNull(model.getSelected());
        JList list = findList(panel);
        assertEquals(3, list.getModel().getSize());
        assertEquals("ARCA", list.getModel().getElementAt(0));
        assertEquals("island", list.getModel().getElementAt(1));
        assertEquals(ListSelectionModel.SINGLE_SELECTION, list.getSelectionMode());

        // Selecting in the list is enough to fill the model, and the selector the model gets holds
        // that same list.
        list.setSelectedIndex(2);
        LegSelector filter = model.getSelected();
        assertSame(list, filter.getList());
        // onClear must reset both sides: the model goes back to null and the list to no selection,
        // which is -1.
        panel.onClear();
        assertNull(model.getSelected());
        assertEquals(-1, list.getSelectedIndex());
    }

    @Test
    public void aSingleNameIsChosenStraightAway() {
        FilterModel model = new FilterModel();
        new StringSelectionPanel(model, new HashSet<Object>(Arrays.asList(entry("SMART"))));
        // With a single name the model already holds a selector for it right after construction,
        // with no list interaction.
        assertEquals(Arrays.asList("SMART"), LegSelector.getItems(model.getSelected()));
    }

    @Test
    public void aLaterLayoutOfTheListLaysItsFilterContainerOutAgain() throws Exception {
        JFrame frame = new JFrame();
        StringSelectionPanel panel = new StringSelectionPanel(new FilterModel(),
                new HashSet<Object>(Arrays.asList(entry("ARCA"), entry("NYSE"))));
        // The panel is added and packed on the event thread before the layout steps run.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(panel);
            frame.pack();
        });
        // the deferred layout has run: the window is laid out again
        SwingUtilities.invokeAndWait(() -> frame.validate());
        // Laying out the list's grandparent must leave the filter container invalid, meaning that
        // layout marked it to be laid out again.
        SwingUtilities.invokeAndWait(() -> findList(panel).getParent().getParent().doLayout());
        boolean[] valid = new boolean[1];
        SwingUtilities.invokeAndWait(() -> valid[0] = panel.getFilterContainer().isValid());
        frame.dispose();
        assertFalse(valid[0]);
    }

    /**
     * Depth-first search that returns the first JList found in component order, or null when the
     * tree holds none.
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
