package belvalio;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.MessageSender;
import jfix.MessageWriter;
import jclient.OrderService;
import jclient.SendMode;
import jfix.SecurityType;
import norrivio.algo.AlgoAttributeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The algo destination of an order preset: its exchange and attribute presets, reset and copied. */
public class AlgoExchangeSettingsTest {

    /**
     * Each outgoing message recorded as "type:body".
     */
    private final List<String> sent = new ArrayList<>();
    private Settings previousSettings;
    private OrderService previousService;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // Settings and the order service sit on the shared AppContext; both are saved here and
        // restored after each test.
        previousSettings = AppContext.getSettings();
        previousService = AppContext.getInstance().getOrderService();
        Settings settings = new Settings();
        // resetAlgo leaves everything as it is until initialization is completed, as the second
        // half of the presets test shows.
        settings.setInitializationCompleted(true);
        AppContext.getInstance().setSettings(settings);
        // Records messages instead of sending them; send reports success as if the message were
        // accepted.
        AppContext.getInstance().setOrderService(new OrderService() {
            @Override
            public MessageSender getSender() {
                return new MessageSender() {
                    @Override
                    public boolean send(MessageWriter message, SendMode mode) {
                        StringBuffer body = new StringBuffer();
                        message.writeBody(body);
                        sent.add(message.getMsgType() + ":" + body);
                        return true;
                    }
                };
            }
        });
    }

    @After
    public void restore() {
        AppContext.getInstance().setSettings(previousSettings);
        AppContext.getInstance().setOrderService(previousService);
    }

    /**
     * With presets the map gets one attribute, so it is non-empty.
     */
    private static AlgoExchangeSettings withPresets(String exchange, boolean presets) {
        AlgoExchangeSettings settings = new AlgoExchangeSettings();
        settings.setAlgoExchange(exchange);
        if (presets) {
            AlgoAttributeMap map = new AlgoAttributeMap();
            map.put("maxPctVol", "0.1");
            settings.setAlgoAttributeMap(map);
        }
        return settings;
    }

    @Test
    public void resettingAnAlgoWithoutPresetsAsksTheServerForItsAttributesAndKeepsTheExchange() {
        AlgoExchangeSettings settings = withPresets("IBALGO", false);
        settings.resetAlgo(SecurityType.STOCK);
        assertEquals(1, sent.size());
        // Exactly one message of type U, naming the security type STK and the exchange.
        assertTrue(sent.get(0), sent.get(0).startsWith("U:"));
        assertTrue(sent.get(0), sent.get(0).contains("STK"));
        assertTrue(sent.get(0), sent.get(0).contains("IBALGO"));
        assertEquals("IBALGO", settings.getAlgoExchange());
    }

    @Test
    public void resettingAnAlgoWithPresetsDropsExchangeAndPresetsWithoutAsking() {
        AlgoExchangeSettings settings = withPresets("IBALGO", true);
        settings.resetAlgo(SecurityType.STOCK);
        assertNull(settings.getAlgoExchange());
        assertTrue(settings.getAlgoAttributeMap().isEmpty());
        assertTrue(sent.isEmpty());

        AlgoExchangeSettings beforeLoad = withPresets("IBALGO", true);
        // Before initialization completes, reset keeps both the exchange and the presets.
        AppContext.getSettings().setInitializationCompleted(false);
        beforeLoad.resetAlgo(SecurityType.STOCK);
        assertEquals("IBALGO", beforeLoad.getAlgoExchange());
        assertFalse(beforeLoad.getAlgoAttributeMap().isEmpty());
    }

    @Test
    public void aCopyHasTheSameExchangeAndPresetsInItsOwnMap() {
        AlgoExchangeSettings source = withPresets("IBALGO", true);
        AlgoExchangeSettings copy = new AlgoExchangeSettings();
        copy.copyFrom(source);
        assertEquals(source, copy);
        // The copy gets its own map, so changing it later makes the two differ without touching
        // the source.
        assertNotSame(source.getAlgoAttributeMap(), copy.getAlgoAttributeMap());
        copy.getAlgoAttributeMap().put("noTakeLiq", "1");
        assertNotEquals(source, copy);
        // Copying from null leaves the copy as it was.
        copy.copyFrom(null);
        assertEquals("IBALGO", copy.getAlgoExchange());
        assertNotEquals(source, withPresets("OTHER", true));
    }
}
