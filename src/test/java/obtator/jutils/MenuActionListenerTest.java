package obtator.jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;

/** Menu items call the public "on..." handler of their name on the target component. */
public class MenuActionListenerTest {

    /**
     * Handlers are looked up by name, so the target class and its "on..." methods are public.
     */
    public static class Target extends JPanel {
        final List<Object> calls = new ArrayList<Object>();
        public void onRefresh() { calls.add("refresh"); }
        public void onOpen(Component source) { calls.add(source); }
        public void onBoth() { calls.add("plain"); }
        /**
         * Both overloads exist so the test can show the one without arguments is chosen.
         */
        public void onBoth(Component source) { calls.add("with source"); }
    }

    @Test
    public void aClickRunsTheNamedHandlerPreferringTheOneWithoutArguments() {
        Target target = new Target();
        MenuActionListener listener = new MenuActionListener(target);
        new ActionMenuItem(listener, "Refresh", "onRefresh").doClick();
        // The true flag adds "..." to the label, and a handler taking a Component receives the
        // menu item itself.
        ActionMenuItem open = new ActionMenuItem(listener, "Open", true, "onOpen");
        open.doClick();
        new ActionMenuItem(listener, "Both", "onBoth").doClick();
        assertEquals(3, target.calls.size());
        assertEquals("refresh", target.calls.get(0));
        assertSame(open, target.calls.get(1));
        assertEquals("plain", target.calls.get(2));
        assertEquals("Open...", open.getText());
    }

    @Test
    public void unknownHandlersAndOtherSourcesDoNothing() {
        Target target = new Target();
        MenuActionListener listener = new MenuActionListener(target);
        new ActionMenuItem(listener, "Missing", "onMissing").doClick();
        // An event from a button is ignored even though its command names a real handler.
        listener.actionPerformed(new ActionEvent(new JButton(), ActionEvent.ACTION_PERFORMED, "onRefresh"));
        // Neither a name without a matching handler nor null calls anything.
        MenuActionListener.checkHandler(target, "refresh");
        MenuActionListener.checkHandler(target, null);
        assertEquals(0, target.calls.size());
        // An unknown handler gives null rather than an exception.
        assertEquals(null, MenuActionListener.findMethod(target, "onMissing", null));
    }
}
