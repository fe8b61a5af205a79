package obtator.veldaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.Test;

public class TopDialogTest {

    @Test
    public void aDialogFollowsItsOwnerWhenTheOwnerIsPutOnTop() {
        // The owner has no frame parent.
        TopDialog owner = new TopDialog((JFrame) null);
        TopDialog owned = new TopDialog(owner);
        try {
            final List<String> changes = new ArrayList<String>();
            owner.addPropertyChangeListener("tws_ontop", new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e) {
                    changes.add(e.getOldValue() + "->" + e.getNewValue());
                }
            });
            // while the owned dialog is shown it listens to its owner's on-top flag
            owner.addPropertyChangeListener("tws_ontop", new OwnerPropertyListener(owned.getController()));

            // The listener receives one change per call, with its old and new values.
            owner.setOnTop(true);
            assertEquals("[false->true]", changes.toString());
            assertTrue(owned.onTop());

            owner.setOnTop(false);
            assertEquals("[false->true, true->false]", changes.toString());
            assertFalse(owner.onTop());
            // Turning the owner off leaves the owned dialog on top.
            assertTrue(owned.onTop());
        } finally {
            // Both dialogs are disposed in finally, owned before owner, so no window outlives the
            // test.
            owned.dispose();
            owner.dispose();
        }
    }
}
