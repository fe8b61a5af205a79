package trader.configuration.data.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import belvalio.Settings;
import jclient.LoggedInSession;
import pelbetec.BuyAction;
import pelbetec.SellAction;

import org.junit.Test;

/**
 * A window's buttons as the settings keep them: after a restart they are the saved ones, and the
 * settings button still opens its window's settings.
 */
public class SettingsButtonRestartTest {

    /**
     * The test fails rather than running past 30 seconds.
     */
    @Test(timeout = 30000)
    public void theSavedButtonsComeBackWithAWorkingSettingsButton() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            ButtonsMgr buttons = session.context.getSettings().getTraderSettings().getOptionTraderConfig().getButtonsMgr();
            // remove returns true only if the button was there, so the removal is known to have
            // happened.
            assertTrue(buttons.getButtons().remove(buttons.findButton(BuyAction.class)));
            // The settings must be saved before a fresh Settings loads them.
            session.context.persist();

            Settings restarted = new Settings();
            assertTrue(restarted.loadDefault(session.context, true));
            ButtonsMgr kept = restarted.getTraderSettings().getOptionTraderConfig().getButtonsMgr();
            assertNull(kept.findButton(BuyAction.class));
            assertNotNull(kept.findButton(SellAction.class));
            // The settings button passes if its action runs without throwing.
            kept.findButton(SettingsAction.class).getAction().actionPerformed(session.context, null);
        }
    }

    @Test(timeout = 30000)
    public void hotkeysReadBackAreNotAddedAgain() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            // Both counts are taken before saving; a reload that added hotkeys again would raise
            // them.
            int popupKeys = session.context.getSettings().getTraderSettings().getFxConfig().getHotkeyMgr()
                    .getPopupHotkeys().size();
            int keys = session.context.getSettings().getHotkeyMgr().count();
            session.context.persist();

            Settings restarted = new Settings();
            assertTrue(restarted.loadDefault(session.context, true));
            assertEquals(popupKeys, restarted.getTraderSettings().getFxConfig().getHotkeyMgr().getPopupHotkeys().size());
            assertEquals(keys, restarted.getHotkeyMgr().count());
        }
    }
}
