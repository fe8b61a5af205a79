package trader.common.composite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import belvalio.AbstractContent;
import belvalio.ChartWindowContent;
import belvalio.IContentProvider;
import feature.ui.ExpandablePanel;
import jhelp.HelpManager;

import org.junit.Test;

public class StructureTest {

    @Test
    public void aFoldedPanelOfTheOrderEntryLayoutKeepsItsStateInTheWindowContent() {
        // The element id matches the lookup key, so buildComponent places this panel.
        ContainerElement root = ContainerElement.createHorizontal("entry", null);
        root.addComponent(new ComponentElement("details", "details", null), true);
        Structure structure = new Structure("ticket", root) { };
        ExpandablePanel details = new ExpandablePanel("details", "Details", null, new JLabel("..."));
        Map<String, JComponent> lookup = new HashMap<String, JComponent>();
        lookup.put("details", details);
        // HelpManager is initialised only when missing, before the structure is built.
        if (HelpManager.getInstance() == null) {
            HelpManager.initialize();
        }
        JComponent built = structure.buildComponent(lookup);
        assertTrue(SwingUtilities.isDescendingFrom(details, built));

        final AbstractContent content = new ChartWindowContent();
        IContentProvider window = new IContentProvider() {
            public AbstractContent getContent() {
                return content;
            }
        };
        // The state is saved on detach and restored on attach, so the expand made in between is
        // undone.
        details.setExpanded(false);
        structure.detachProvider(window);
        details.setExpanded(true);
        structure.attachProvider(window);
        assertFalse(details.isExpanded());

        // The same holds the other way round, so both values survive the round trip.
        details.setExpanded(true);
        structure.detachProvider(window);
        details.setExpanded(false);
        structure.attachProvider(window);
        assertTrue(details.isExpanded());
    }
}
