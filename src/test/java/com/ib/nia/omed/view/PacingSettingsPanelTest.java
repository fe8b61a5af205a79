package com.ib.nia.omed.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.Control;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.service.ServicePacingControlIf.PacingType;

import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Test;

public class PacingSettingsPanelTest {

    /**
     * The registry comes from getInstance and outlives each test. JUnit builds a new test object
     * per test, so these fields hold the delays as they were before this test.
     */
    private final ControlRegistry registry = ControlRegistry.getInstance();
    private final long global = registry.getPacing(PacingType.GLOBAL);
    private final long iv = registry.getPacing(PacingType.IV);
    private final long volCurve = registry.getPacing(PacingType.VOLCURVE);

    @After
    public void restore() {
        registry.setPacing(PacingType.GLOBAL, global);
        registry.setPacing(PacingType.IV, iv);
        registry.setPacing(PacingType.VOLCURVE, volCurve);
    }

    /**
     * Depth-first, in component order. An index into this list therefore depends on the panel's
     * layout order.
     */
    private static List<JSpinner> spinners(Container container) {
        List<JSpinner> found = new ArrayList<JSpinner>();
        for (Component child : container.getComponents()) {
            if (child instanceof JSpinner) {
                found.add((JSpinner) child);
            } else if (child instanceof Container) {
                found.addAll(spinners((Container) child));
            }
        }
        return found;
    }

    @Test
    public void editedDelaysAreSavedToTheRegistryAndTheDirtyStateIsReported() {
        registry.setPacing(PacingType.GLOBAL, 300);
        registry.setPacing(PacingType.IV, 500);
        registry.setPacing(PacingType.VOLCURVE, 1000);
        // Built only after the registry holds the delays that loadSettings is expected to show.
        PacingSettingsPanel panel = new PacingSettingsPanel();
        final List<Boolean> reported = new ArrayList<Boolean>();
        panel.setChangeListener(new BusyListener() {
            public void dirtyChanged(Control source, boolean dirty) {
                reported.add(dirty);
            }
        });

        panel.loadSettings();
        assertEquals(300, panel.getGlobalValue());
        assertEquals(500, panel.getIvValue());
        assertEquals(1000, panel.getVolCurveValue());
        assertFalse(panel.isDirty());

        // the user steps the IV delay (third row) up by one step
        JSpinner ivSpinner = spinners(panel).get(2);
        // One spinner step raises the IV delay from 500 to 550, as the registry check below
        // expects.
        ivSpinner.setValue(ivSpinner.getNextValue());
        assertTrue(panel.isDirty());
        // Saving writes only the edited delay. The global delay stays at 300.
        panel.saveSettings();
        assertFalse(panel.isDirty());
        assertEquals(550, registry.getPacing(PacingType.IV));
        assertEquals(300, registry.getPacing(PacingType.GLOBAL));
        // The edit and the save give the last true and false. The first pair is reported during
        // loadSettings, which leaves the panel clean.
        assertEquals("[true, false, true, false]", reported.toString());
    }
}
