package feature.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import pelbetec.BuyAction;
import pelbetec.CancelPageOrdersAction;
import pelbetec.ClosePositionAction;
import pelbetec.SellAction;
import pelbetec.TransmitAction;
import trader.configuration.data.button.ConfigurableButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Saved spread trader settings: its order buttons and the spread display default. */
public class SpreadConfigTest {

    /**
     * The settings in place before this test, put back in tearDown().
     */
    private belvalio.Settings settingsWere;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        settingsWere = AppContext.getSettings();
        // Fresh settings keep values saved by other tests out of these configs.
        AppContext.getInstance().setSettings(new belvalio.Settings());
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setSettings(settingsWere);
    }

    /**
     * This keeps the button order, so the assertions below check sequence as well as membership.
     */
    private static List<Class<?>> actions(SpreadConfig config) {
        List<Class<?>> classes = new ArrayList<>();
        for (Object b : config.createButtonsMgr().getButtons()) {
            classes.add(((ConfigurableButton) b).getAction().getClass());
        }
        return classes;
    }

    @Test
    public void firstSpreadWindowGetsTheCloseButtonOthersDoNot() {
        SpreadConfig first = new SpreadConfig();
        // Window index 0 ends its buttons with ClosePositionAction; any other index stops at
        // TransmitAction.
        first.setWindowIndex(0);
        assertEquals(List.of(BuyAction.class, SellAction.class, CancelPageOrdersAction.class, TransmitAction.class,
                ClosePositionAction.class), actions(first));

        SpreadConfig second = new SpreadConfig();
        second.setWindowIndex(1);
        assertEquals(List.of(BuyAction.class, SellAction.class, CancelPageOrdersAction.class, TransmitAction.class),
                actions(second));
    }

    @Test
    public void missingSpreadDisplayIsRestoredToTheDefaultOnInitialize() {
        SpreadConfig config = new SpreadConfig();
        // initialize() replaces a null display with the shared DEFAULT instance.
        config.setSpreadDisplay(null);
        config.initialize(AppContext.getInstance());
        assertSame(ISpreadDisplay.DEFAULT, config.getSpreadDisplay());
        // Every SpreadConfig reports itself as a spread window.
        assertTrue(config.isSpreadWindow());
    }
}
