package jclient.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import belvalio.CompletedOrderBlinkType;
import belvalio.Settings;

import jclient.AppContext;
import jclient.MainFrame;
import jclient.Order;

import norrivio.attribs.history.CompletedEventType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import talrenex.history.BlinkVolume;

/** Completed orders make the status bar blink: loud, quiet or not at all, by blink setting, QS rules and QS mode. */
public class HistoryOwnerBlinkTest {

    private Settings previousSettings;
    private MainFrame previousFrame;
    private final Settings settings = new Settings();
    {
        settings.m_order = new belvalio.OrderSettings();
    }
    private final MainFrame frame = new MainFrame("blink");
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh owner and no recorded
     * completions.
     */
    private final HistoryOwner owner = new HistoryOwner();

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previousSettings = AppContext.getSettings();
        previousFrame = AppContext.getMainFrame();
        AppContext.getInstance().setSettings(settings);
        AppContext.getInstance().setMainFrame(frame);
        // ALWAYS is the default here. Only the last test changes it.
        settings.getOrderSettings().setCompletedOrderBlinkType(CompletedOrderBlinkType.ALWAYS);
    }

    @After
    public void restore() {
        AppContext.getInstance().setSettings(previousSettings);
        AppContext.getInstance().setMainFrame(previousFrame);
        frame.dispose();
    }

    private static Order completed(CompletedEventType type, boolean qsAllowed) {
        Order order = new Order();
        order.getDetails().setCompletedEventType(type);
        order.setQsAllowed(qsAllowed);
        return order;
    }

    private BlinkVolume volume(CompletedEventType... types) {
        return frame.getStatusBar().getBlinker().resolveVolume(types);
    }

    @Test
    public void aCompletedOrderMakesTheStatusBarBlink() {
        // With nothing recorded, there is no blink.
        assertEquals(BlinkVolume.NONE, volume(CompletedEventType.FILLED));
        owner.getRecorder().orderCompleted(completed(CompletedEventType.FILLED, false));
        // A FILLED completion that is not QS-allowed blinks quietly, and only for its own type.
        assertEquals(BlinkVolume.QUIET, volume(CompletedEventType.FILLED));
        assertEquals(BlinkVolume.NONE, volume(CompletedEventType.EXPIRED));
    }

    @Test
    public void qsAllowedOrSystemCancelledOrdersBlinkLoudWhateverComesAfter() {
        owner.getRecorder().orderCompleted(completed(CompletedEventType.FILLED, false));
        owner.getRecorder().orderCompleted(completed(CompletedEventType.EXPIRED, true));
        owner.getRecorder().orderCompleted(completed(CompletedEventType.CANCELLED_BY_SYSTEM, false));
        // After a QS-allowed or system-cancelled completion, the volume is LOUD, even with a
        // quieter type in the query.
        assertEquals(BlinkVolume.LOUD, volume(CompletedEventType.EXPIRED, CompletedEventType.FILLED));
        assertEquals(BlinkVolume.LOUD, volume(CompletedEventType.CANCELLED_BY_SYSTEM));
    }

    @Test
    public void inQsModeAFilteredTypeDoesNotCount() {
        owner.getRecorder().orderCompleted(completed(CompletedEventType.CANCELLED_BY_SYSTEM, false));
        owner.getRecorder().orderCompleted(completed(CompletedEventType.FILLED, false));
        owner.qsFilter.setSelected(Collections.singleton(CompletedEventType.FILLED));
        assertEquals(BlinkVolume.LOUD, volume(CompletedEventType.CANCELLED_BY_SYSTEM));
        // In QS mode only the selected FILLED type counts. The system cancel alone gives NONE, and
        // with FILLED it gives QUIET.
        owner.getModeToggle().setOn(true);
        assertEquals(BlinkVolume.NONE, volume(CompletedEventType.CANCELLED_BY_SYSTEM));
        assertEquals(BlinkVolume.QUIET, volume(CompletedEventType.CANCELLED_BY_SYSTEM, CompletedEventType.FILLED));
    }

    @Test
    public void theBlinkSettingDecidesWhichCompletionsCount() {
        // With NEVER, even a QS-allowed system cancel gives no blink.
        settings.getOrderSettings().setCompletedOrderBlinkType(CompletedOrderBlinkType.NEVER);
        owner.getRecorder().orderCompleted(completed(CompletedEventType.CANCELLED_BY_SYSTEM, true));
        // The status bar's blinker takes its volume from this owner.
        assertSame(owner.volumeSource, frame.getStatusBar().getBlinker().getVolumeSource());
        assertEquals(BlinkVolume.NONE, volume(CompletedEventType.CANCELLED_BY_SYSTEM));

        // With ON_CANCELLED_BY_SYSTEM, a QS-allowed FILLED gives no blink, and only the system
        // cancel blinks loud.
        settings.getOrderSettings().setCompletedOrderBlinkType(CompletedOrderBlinkType.ON_CANCELLED_BY_SYSTEM);
        owner.getRecorder().orderCompleted(completed(CompletedEventType.FILLED, true));
        owner.getRecorder().orderCompleted(completed(CompletedEventType.CANCELLED_BY_SYSTEM, false));
        assertEquals(BlinkVolume.NONE, volume(CompletedEventType.FILLED));
        assertEquals(BlinkVolume.LOUD, volume(CompletedEventType.CANCELLED_BY_SYSTEM));
    }
}
