/*
 * Checks that the combo box renderer returns a three-child panel for a connection whose one method
 * returns true: the renderer itself comes first and a label with an icon third. For a connection
 * returning false, the panel has one child. Each connection is built from a lambda, which works
 * because Connection has a single abstract method.
 */
package veldaren.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.Test;

/** The combo box renderer shows the protected icon beside a protected connection only. */
public class ProtectedCellRendererTest {

    @Test
    public void protectedConnectionGetsTheIconBesideItsLabel() {
        ProtectedCellRenderer renderer = new ProtectedCellRenderer();
        JList<Object> list = new JList<>();

        Component shown = renderer.getListCellRendererComponent(list, (Connection) () -> true, 0, false, false);
        // The returned component is an OrderListener, which the checks below treat as a container.
        assertTrue(shown instanceof OrderListener);
        OrderListener panel = (OrderListener) shown;
        assertEquals(3, panel.getComponentCount());
        assertSame(renderer, panel.getComponent(0));
        assertNotNull(((JLabel) panel.getComponent(2)).getIcon());

        panel = (OrderListener) renderer.getListCellRendererComponent(list, (Connection) () -> false, 0, false, false);
        assertEquals(1, panel.getComponentCount());
    }
}
