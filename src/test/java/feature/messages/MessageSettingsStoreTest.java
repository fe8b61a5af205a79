/*
 * Checks that MessageSettingsStore writes the answers of deactivated confirmation messages into
 * the MessageIds setting and restores them on load. The messages are shared constants, so setup
 * swaps in empty Settings and records each message's state, and teardown puts both back for later
 * tests.
 */
package feature.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;

public class MessageSettingsStoreTest {

    private belvalio.Settings settingsWere;
    private final Message plain = ConfirmationMessages.CONFIRM_CANCEL_ORDERS_FOR_CONTRACT;
    private final Message trading = ConfirmationMessages.SMART_ROUTING_NOTIFICATION_NAME;
    /**
     * Recorded before each test because the messages are constants whose state outlives the test.
     */
    private boolean plainActive, tradingActive;
    private int plainResult, tradingResult;
    private List tradingOptions;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The store reads and writes through AppContext.getSettings(), so an empty Settings keeps
        // the test apart from earlier ones; the previous object is restored afterwards.
        settingsWere = AppContext.getSettings();
        AppContext.getInstance().setSettings(new belvalio.Settings());
        plainActive = plain.isActive();
        plainResult = plain.getResult();
        tradingActive = trading.isActive();
        tradingResult = trading.getResult();
        tradingOptions = trading.getOptions();
    }

    @After
    public void restore() {
        plain.setActive(plainActive);
        plain.setResult(plainResult);
        trading.setActive(tradingActive);
        trading.setResult(tradingResult);
        trading.setOptions(tradingOptions);
        AppContext.getInstance().setSettings(settingsWere);
    }

    @Test
    public void answersOfSilencedAndTradingMessagesSurviveASaveAndLoad() {
        plain.setActive(false);
        plain.setResult(1);
        trading.setActive(false);
        trading.setResult(2);
        trading.setOptions(Arrays.asList("SMART", "ISLAND"));
        MessageSettingsStore store = new MessageSettingsStore(AppContext.getInstance());
        store.saveMessageIds();
        String saved = AppContext.getSettings().getString("MessageIds");
        // An inactive plain message is saved as its id, an equals sign and its result, ending in a
        // comma; 48 is the id expected for the cancel-orders confirmation.
        assertTrue(saved, saved.contains("48=1,"));
        // A trading message adds its active flag and its options joined by colons, the parts
        // separated by bars: 247=2|false|SMART:ISLAND.
        assertTrue(saved, saved.contains("247=2|false|SMART:ISLAND,"));

        // The in-memory state is reset so the load has something to restore; the options are left
        // as set and still compared after the load.
        plain.setActive(true);
        plain.setResult(0);
        trading.setActive(true);
        trading.setResult(0);
        store.loadMessageIds();
        assertFalse(plain.isActive());
        assertEquals(1, plain.getResult());
        assertFalse(trading.isActive());
        assertEquals(2, trading.getResult());
        assertEquals(Arrays.asList("SMART", "ISLAND"), trading.getOptions());
    }

    @Test
    public void anActiveMessageIsNotStoredAndABadItemStopsTheLoadWithoutFailing() {
        plain.setActive(true);
        MessageSettingsStore store = new MessageSettingsStore(AppContext.getInstance());
        store.saveMessageIds();
        // An active message is left out of the string, so no entry for id 48 appears.
        assertFalse(AppContext.getSettings().getString("MessageIds").contains("48="));

        // Loading goes item by item: 48=1 is applied, then the non-numeric id x ends the load
        // without an exception reaching the test.
        AppContext.getSettings().put("MessageIds", "48=1,x=2,");
        store.loadMessageIds();
        assertFalse(plain.isActive());
        assertEquals(1, plain.getResult());
    }

    @Test
    public void theUnderlyerSwapAnswerSurvivesASaveAndLoad() {
        // A message outside ConfirmationMessages; setup does not record it, so it is restored in
        // the finally block.
        Message swap = Prompt.UNDERLYER_SWAP;
        boolean swapActive = swap.isActive();
        try {
            swap.setActive(false);
            MessageSettingsStore store = new MessageSettingsStore(AppContext.getInstance());
            store.saveMessageIds();
            swap.setActive(true);
            store.loadMessageIds();
            assertFalse(swap.isActive());
        } finally {
            swap.setActive(swapActive);
        }
    }
}
