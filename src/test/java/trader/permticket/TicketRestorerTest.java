package trader.permticket;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import belvalio.Settings;
import belvalio.StartupSettings;
import belvalio.WindowConfiguration;

import jclient.AppContext;
import jclient.WindowDescriptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Restoring the persistent order ticket at start-up: only when it was open and the ticket is enabled. */
public class TicketRestorerTest {

    private static final String TITLE = "Persistent Order Ticket";
    private Settings previous;
    private final StartupSettings startup = new StartupSettings();
    private final List<String> restored = new ArrayList<String>();

    @Before
    public void session() {
        // AppContext is a singleton; one is made only if no earlier test made it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The previous settings are kept so restore() can put them back. The override hands out
        // this test's StartupSettings so the ticket switch can be flipped per test.
        previous = AppContext.getSettings();
        AppContext.getInstance().setSettings(new Settings() {
            @Override
            public StartupSettings getStartupSettings() {
                return startup;
            }
        });
        // The factory under the ticket's title records each restore instead of building a window,
        // and returns null.
        AppContext.getInstance().getWindowRestorer().register(TITLE, new Function<WindowDescriptor, Window>() {
            public Window apply(WindowDescriptor descriptor) {
                restored.add(descriptor.getTitle());
                return null;
            }
        });
    }

    @After
    public void restore() {
        // Registering null replaces the recording factory so later tests do not record into this
        // list.
        AppContext.getInstance().getWindowRestorer().register(TITLE, null);
        AppContext.getInstance().setSettings(previous);
    }

    private static WindowConfiguration saved(boolean open) {
        WindowConfiguration conf = new WindowConfiguration();
        conf.setVisible(open);
        return conf;
    }

    @Test
    public void theTicketComesBackOnlyWhenItWasOpenAndIsEnabled() {
        TicketRestorer restorer = new TicketRestorer(new PermTicketUtil());
        startup.setPersistentTicketEnabled(true);
        // A ticket saved closed is not restored, even when enabled.
        restorer.restore(saved(false), null);
        assertEquals(0, restored.size());
        restorer.restore(saved(true), null);
        assertEquals(1, restored.size());
        assertEquals(TITLE, restored.get(0));

        // Once disabled, even a ticket saved open is not restored, and the count stays 1.
        startup.setPersistentTicketEnabled(false);
        restorer.restore(saved(true), null);
        assertEquals(1, restored.size());
    }
}
