package feature.integratedticket.orderentry;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import feature.selector.FeatureKey;
import feature.selector.FeatureManager;
import jclient.AppContext;

public class OrderComponentTest {

    private FeatureManager features;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // Installed once per application context, as at start-up, and shared by later tests.
        if (AppContext.getInstance().getFeatureManager() == null) {
            // as the program's start-up does
            AppContext.getInstance().setFeatureSelector(new FeatureManager(AppContext.getInstance()));
        }
        features = AppContext.getInstance().getFeatureManager();
    }

    private static FeatureKey key(String name) {
        // Keys are named "T4." plus the given name.
        return new FeatureKey("T4." + name, name, null, name);
    }

    @Test
    public void entryNeedsAnyOrAllKeysAndABlockedValueIsPutBack() throws Exception {
        // The Swing components are built and used on the event thread.
        SwingUtilities.invokeAndWait(() -> {
            FeatureKey on = key("on");
            FeatureKey off = key("off");
            features.enable(on);
            features.disableFeature(off);

            // The three-argument form needs any one key enabled. The form with false needs all of
            // them. An empty key list is never valid.
            assertTrue(new OrderComponent(Arrays.asList(on, off), new JTextField("1"), new JLabel("Qty")).isEntryValid());
            JTextField field = new JTextField("5");
            OrderComponent all = new OrderComponent(Arrays.asList(on, off), field, new JLabel("Qty"), false);
            assertFalse(all.isEntryValid());
            assertFalse(new OrderComponent(Arrays.asList(), new JTextField(), null).isEntryValid());

            field.setText("7");
            OrderComponent.restore(all);
            // restore puts back the value the field held when the component was made.
            assertEquals("5", field.getText());

            features.enable(off);
            // Validity is read from the feature manager each time, so enabling the key makes the
            // entry valid.
            assertTrue(all.isEntryValid());
        });
    }
}
