package scanner.filter.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

public class ErrorFilterManagerTest {

    /** A scanner filter field that may hold an input error. */
    static class Field extends JTextField implements FilterHost {
        final boolean error;
        FocusFilter filter;

        Field(boolean error, int y) {
            this.error = error;
            // Absolute bounds in the null-layout panel place the fields at y 0, 30 and 60, top to
            // bottom.
            setBounds(0, y, 100, 20);
        }

        public JComponent getComponent() { return this; }
        /**
         * An error field reports text and is active; a valid field reports null and is inactive.
         */
        public String getText() { return error ? "bad value" : null; }
        public boolean isActive() { return error; }
        public void setFilter(FocusFilter f) { filter = f; }
    }

    /** Records which field's error is shown. */
    static class Shown extends FocusSelection {
        /**
         * Changes may arrive after the call that causes them, so next() waits up to 5 s for each
         * one.
         */
        final LinkedBlockingQueue<Object> changes = new LinkedBlockingQueue<>();

        protected void onSelected() {
            if (getCurrent() != null) {
                // Only a non-null selection is recorded, as its host field.
                changes.add(getCurrent().getHost());
            }
        }

        protected void onDeselected() {
            changes.add("hidden");
        }

        Object next() throws InterruptedException {
            Object o = changes.poll(5, TimeUnit.SECONDS);
            assertNotNull("no selection change", o);
            return o;
        }
    }

    @Test
    public void latestVisibleFieldWithAnErrorIsShownAndTheNextTakesOverWhenItIsFixed() throws Exception {
        JPanel panel = new JPanel(null);
        panel.setBounds(0, 0, 200, 100);
        Field first = new Field(true, 0);
        Field ok = new Field(false, 30);
        Field last = new Field(true, 60);
        panel.add(first);
        panel.add(ok);
        panel.add(last);
        Shown shown = new Shown();
        ErrorFilterManager.install(panel, shown);
        // A filter is set even on the field without an error.
        assertNotNull(ok.filter);

        // Installing first hides any tip, then shows the last error field, not the first.
        assertEquals("hidden", shown.next());
        assertSame(last, shown.next());

        // the last field's error is corrected: its tip goes and the first field's error shows
        last.filter.setActive(false);
        // Fixing the shown field gives two hides before the first field's error appears.
        assertEquals("hidden", shown.next());
        assertEquals("hidden", shown.next());
        assertSame(first, shown.next());
    }
}
