/*
 * Loads the integrated ticket settings page from the session's config, picks font size 12 in the
 * first combo box below it, saves, and reads the settings file back into a fresh Settings to see
 * whether the size reached disk.
 */
package feature.integratedticket.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.findBelow;

import javax.swing.JComboBox;

import belvalio.Settings;

import jclient.LoggedInSession;

import org.junit.Test;

/** The integrated ticket's settings page: saving it stores every value on it. */
public class IntegratedTicketConfigPanelTest {

    @Test
    public void theFontSizeIsInTheSavedSettings() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            IntegratedTicketConfig config = session.context.getSettings().getTraderSettings().getIntegratedTicketConfig();
            IntegratedTicketConfigPanel page = new IntegratedTicketConfigPanel(config);
            page.loadFromConfig();
            findBelow(page, JComboBox.class).setSelectedItem(12);
            page.saveToConfig();
            // the settings file, read back, holds the size chosen
            Settings saved = new Settings();
            // loadFromFile must return true; reading into a new Settings rather than the session's
            // own shows the value was written to the file, not just kept in memory.
            assertTrue(saved.loadFromFile(session.context, Settings.settingsFile(session.context), false));
            assertEquals(12, saved.getTraderSettings().getIntegratedTicketConfig().getFontSize());
        }
    }
}
