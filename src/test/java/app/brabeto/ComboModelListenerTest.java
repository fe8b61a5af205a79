package app.brabeto;

import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Two linked combo boxes: the second offers every item only while the first shows its key value. */
public class ComboModelListenerTest {

    private static String items(JComboBox box) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < box.getModel().getSize(); i++) {
            text.append(box.getModel().getElementAt(i)).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void theTargetListFollowsTheSourceChoice() throws Exception {
        // The items are static and shared, so the finally block resets them for other tests.
        Level2WindowKind.setItems(new Object[] {"Bid", "Ask"}, new Object[] {"Bid", "Ask", "Last", "Mark"});
        try {
            String[] seen = new String[4];
            // Swing models are built and changed on the event thread, and seen carries the results
            // out.
            SwingUtilities.invokeAndWait(() -> {
                JComboBox source = new JComboBox(new Object[] {"Stock", "Option"});
                JComboBox target = new JComboBox();
                // Option is the key value; the source starts on Stock, so the short list shows
                // first.
                new Level2WindowKind(source, target, "Option");
                seen[0] = items(target);
                source.setSelectedItem("Option");
                seen[1] = items(target);
                target.setSelectedItem("Mark");
                // Choosing the key value a second time, with Mark selected in the target.
                source.setSelectedItem("Option");
                seen[2] = String.valueOf(target.getSelectedItem());
                source.setSelectedItem("Stock");
                seen[3] = items(target);
            });
            assertEquals("Bid Ask", seen[0]);
            assertEquals("Bid Ask Last Mark", seen[1]);
            // choosing the key value again keeps the target's list and its choice
            assertEquals("Mark", seen[2]);
            assertEquals("Bid Ask", seen[3]);
        } finally {
            Level2WindowKind.setItems(null, null);
        }
    }
}
