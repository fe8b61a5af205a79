package feature.integratedticket.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;

import belvalio.Settings;

import jclient.LoggedInSession;

import org.junit.Test;

/** The integrated ticket's settings page: saving it stores every value on it. */
public class IntegratedTicketConfigPanelTest {

    private static JComboBox combo(Container root) {
        for (Component c : root.getComponents()) {
            JComboBox found = c instanceof JComboBox ? (JComboBox) c : c instanceof Container ? combo((Container) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theFontSizeIsInTheSavedSettings() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            IntegratedTicketConfig config = session.context.getSettings().getTraderSettings().getIntegratedTicketConfig();
            IntegratedTicketConfigPanel page = new IntegratedTicketConfigPanel(config);
            page.loadFromConfig();
            combo(page).setSelectedItem(12);
            page.saveToConfig();
            // the settings file, read back, holds the size chosen
            Settings saved = new Settings();
            assertTrue(saved.loadFromFile(session.context, Settings.settingsFile(session.context), false));
            assertEquals(12, saved.getTraderSettings().getIntegratedTicketConfig().getFontSize());
        }
    }
}
