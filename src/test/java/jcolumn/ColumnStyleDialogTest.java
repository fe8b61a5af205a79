package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The column style dialog: colours and alignment reach the column only on OK. */
public class ColumnStyleDialogTest {

    /** A column that may use dynamic colours. */
    static class DynamicColumn extends Column implements DynamicColorColumn {
        /**
         * Keeps the prohibit flag and counts onCustomPanelOK calls, so the test can see what OK
         * wrote back.
         */
        boolean prohibit;
        int okCalls;

        DynamicColumn() {
            super(1, 1, null);
        }

        @Override
        public boolean isProhibitDynamicColors() {
            return prohibit;
        }

        @Override
        public void setProhibitDynamicColors(boolean prohibitDynamicColors) {
            prohibit = prohibitDynamicColors;
        }

        @Override
        public void onCustomPanelOK() {
            okCalls++;
        }
    }

    private JFrame frame;

    @Before
    public void setUp() {
        // An AppContext is created only when none exists yet, so tests in one JVM share it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        frame = new JFrame();
    }

    @After
    public void tearDown() {
        frame.dispose();
    }

    /**
     * Reads a private field of the dialog by reflection; a wrong name makes getDeclaredField throw
     * NoSuchFieldException.
     */
    private static <T> T field(ColumnStyleDialog dialog, String name, Class<T> type) throws Exception {
        java.lang.reflect.Field f = ColumnStyleDialog.class.getDeclaredField(name);
        f.setAccessible(true);
        return type.cast(f.get(dialog));
    }

    @Test
    public void okStoresTheChosenAlignmentAndDefaultsClearTheCustomColours() throws Exception {
        DynamicColumn column = new DynamicColumn();
        column.setAlignment(SwingConstants.LEFT);
        column.setCustomForeground(Color.ORANGE);
        column.setCustomBackground(Color.BLACK);
        column.setProhibitDynamicColors(true);
        ColumnStyleDialog dialog = ColumnStyleDialog.create(frame.getContentPane(), Color.DARK_GRAY, Color.WHITE, column);
        try {
            assertTrue(field(dialog, "leftButton", JRadioButton.class).isSelected());
            // custom colours in use: the dynamic colours box is unticked
            assertFalse(field(dialog, "dynamicColorsCheck", JCheckBox.class).isSelected());
            // nothing changes before OK
            ColumnStyleDialog.restoreDefaults(dialog);
            // Choosing centre is likewise held by the dialog; the column keeps its colour and
            // alignment until OK.
            field(dialog, "middleButton", JRadioButton.class).setSelected(true);
            assertEquals(Color.ORANGE, column.getCustomForeground());
            assertEquals(SwingConstants.LEFT, column.getAlignment());

            // OK answers true and applies everything at once: defaults clear both custom colours
            // to null, centre becomes CENTER, custom colours stay on since dynamic colours were
            // not ticked, and the column's OK hook runs once.
            assertTrue(dialog.onOk());
            assertNull(column.getCustomForeground());
            assertNull(column.getCustomBackground());
            assertEquals(SwingConstants.CENTER, column.getAlignment());
            assertTrue(column.isCustomColors());
            assertEquals(1, column.okCalls);
        } finally {
            dialog.dispose();
        }
    }

    @Test
    public void tickingDynamicColoursDisablesTheColourButtonsAndTurnsCustomColoursOff() throws Exception {
        DynamicColumn column = new DynamicColumn();
        column.setAlignment(SwingConstants.TRAILING);
        column.setProhibitDynamicColors(true);
        ColumnStyleDialog dialog = ColumnStyleDialog.create(frame.getContentPane(), Color.DARK_GRAY, Color.WHITE, column);
        try {
            // an alignment other than left or centre shows as right
            assertTrue(field(dialog, "rightButton", JRadioButton.class).isSelected());
            JCheckBox dynamic = field(dialog, "dynamicColorsCheck", JCheckBox.class);
            // setSelected fires no action event, so refreshEnabledState is called directly to
            // update the other controls.
            dynamic.setSelected(true);
            ColumnStyleDialog.refreshEnabledState(dialog);
            assertFalse(field(dialog, "sampleText", javax.swing.JTextField.class).isEnabled());
            dialog.onOk();
            // Ticking dynamic colours turns custom colours off, and the TRAILING alignment is
            // written back as RIGHT.
            assertFalse(column.isCustomColors());
            assertEquals(SwingConstants.RIGHT, column.getAlignment());
        } finally {
            dialog.dispose();
        }
    }

    @Test
    public void aPickedColourOtherThanTheDefaultIsKeptAsCustom() throws Exception {
        DynamicColumn column = new DynamicColumn();
        ColumnStyleDialog dialog = ColumnStyleDialog.create(frame.getContentPane(), Color.DARK_GRAY, Color.WHITE, column);
        try {
            // Green differs from both colours given to create, so OK keeps it as the custom
            // foreground while the untouched background stays null.
            field(dialog, "sampleText", javax.swing.JTextField.class).setForeground(Color.GREEN);
            dialog.onOk();
            assertEquals(Color.GREEN, column.getCustomForeground());
            assertNull(column.getCustomBackground());
        } finally {
            dialog.dispose();
        }
    }
}
