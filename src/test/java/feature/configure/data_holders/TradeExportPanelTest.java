package feature.configure.data_holders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import belvalio.Settings;
import belvalio.SystemSettings;

import feature.configure.ConfigValidationException;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The automatic trade export page: shows the saved export settings, and refuses to save bad ones. */
public class TradeExportPanelTest {

    private Settings previous;
    /**
     * Shared with the settings override below, so whatever the page saves can be read back here.
     */
    private final SystemSettings system = new SystemSettings();

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previous = AppContext.getSettings();
        // The panel reads and writes the system settings through AppContext, which now return this
        // object.
        AppContext.getInstance().setSettings(new Settings() {
            @Override
            public SystemSettings getSystem() {
                return system;
            }
        });
        // Values are set before each panel is built, because the page shows them when it is
        // constructed.
        system.setAutoExportStart("8:05");
        system.setAutoExportStop("17:30");
        system.setAutoExportDirectory("exports");
        system.setAutoExportFile("trades.csv");
        system.setAutoExportInt(15);
        system.setAutoExportEnabled(false);
    }

    @After
    public void restore() {
        AppContext.getInstance().setSettings(previous);
    }

    /**
     * Reads a private field of the page by name, so renaming a field breaks these tests.
     */
    private static Object field(TradeExportPanel panel, String name) throws Exception {
        java.lang.reflect.Field field = TradeExportPanel.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(panel);
    }

    @Test
    public void thePageShowsTheSavedSettingsAndABadTimeIsRefusedBeforeAnythingIsSaved() throws Exception {
        TradeExportPanel panel = new TradeExportPanel();
        JTextField start = (JTextField) field(panel, "startTimeField");
        assertEquals("8:05", start.getText());
        assertEquals("17:30", ((JTextField) field(panel, "stopTimeField")).getText());
        assertEquals("exports", ((JTextField) field(panel, "directoryField")).getText());
        assertFalse(((JCheckBox) field(panel, "exportEnabledBox")).isSelected());

        ((JCheckBox) field(panel, "exportEnabledBox")).setSelected(true);
        // 25:00 is out of range. The exception names the start field so the page can point at it.
        start.setText("25:00");
        try {
            panel.onOk();
            fail("a start time of 25:00 is refused");
        } catch (ConfigValidationException e) {
            assertSame(start, e.getComponent());
        }
        // After the refusal nothing is saved: export is still off and the start is still 8:05.
        assertFalse(system.isAutoExportEnabled());
        assertEquals("8:05", system.getAutoExportStart());
    }

    @Test
    public void whileExportStaysOffOnlyTheWriteToFileChoiceIsSaved() throws Exception {
        TradeExportPanel panel = new TradeExportPanel();
        ((JTextField) field(panel, "directoryField")).setText("");
        ((JCheckBox) field(panel, "writeToFileBox")).setSelected(true);
        assertTrue(panel.onOk());
        assertTrue(system.isExportTrades());
        assertFalse(system.isAutoExportEnabled());
        assertEquals("exports", system.getAutoExportDirectory());
    }

    @Test
    public void timesAreNormalisedAndAMissingDirectoryOrZeroIntervalIsRefused() throws Exception {
        TradeExportPanel panel = new TradeExportPanel();
        ((JCheckBox) field(panel, "exportEnabledBox")).setSelected(true);
        JTextField directory = (JTextField) field(panel, "directoryField");
        directory.setText("");
        try {
            panel.onOk();
            fail("an empty directory is refused");
        } catch (ConfigValidationException e) {
            assertSame(directory, e.getComponent());
        }
        // The start time is padded to 08:05 even though OK failed on the directory.
        assertEquals("08:05", ((JTextField) field(panel, "startTimeField")).getText());

        directory.setText("exports");
        Object interval = field(panel, "intervalSpinner");
        // The interval is set to 0 through the spinner's own setIntValue.
        interval.getClass().getMethod("setIntValue", int.class).invoke(interval, 0);
        try {
            panel.onOk();
            fail("an interval of 0 is refused");
        } catch (ConfigValidationException e) {
            assertSame(interval, e.getComponent());
        }
        // Export stays off after both refusals.
        assertFalse(system.isAutoExportEnabled());
    }
}
