package obtator.feature.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import obtator.i18n.Language2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The login splash: a countdown of the seconds left on the status line, and the status text itself. */
public class CountdownDisplayTaskTest {

    private SplashScreen splash;

    @Before
    public void setUp() {
        splash = new SplashScreen("Login");
    }

    @After
    public void tearDown() {
        splash.dispose();
    }

    /** A running countdown of the given length that has ticked the given number of times. */
    private CountdownTimerTask countdown(int total, int ticks) throws Exception {
        // These private fields are set by reflection, so renaming countdownTotal, countdownEnabled
        // or ticks fails these tests only at run time.
        Field f = SplashScreen.class.getDeclaredField("countdownTotal");
        f.setAccessible(true);
        f.setInt(splash, total);
        Field enabled = SplashScreen.class.getDeclaredField("countdownEnabled");
        enabled.setAccessible(true);
        enabled.setBoolean(splash, true);
        CountdownTimerTask timer = new CountdownTimerTask(splash);
        Field t = CountdownTimerTask.class.getDeclaredField("ticks");
        t.setAccessible(true);
        t.setInt(timer, ticks);
        return timer;
    }

    private String label() {
        return SplashScreen.getStatusLabel(splash).getText();
    }

    @Test
    public void secondsLeftReplaceThePlaceholderAndTheStatusTextIsKept() throws Exception {
        SplashScreen.updateStatus(splash, "Reconnecting in $sec seconds", false);
        SplashScreen.getProgressPanel(splash).setVisible(false);
        // 30 total minus 4 ticks is 26, which replaces $sec in the label. The stored status text
        // keeps the placeholder for the next tick, and the progress panel is shown again.
        new CountdownDisplayTask(countdown(30, 4)).run();
        assertEquals("Reconnecting in 26 seconds", label());
        assertEquals("Reconnecting in $sec seconds", SplashScreen.getStatusText(splash));
        assertTrue(SplashScreen.getProgressPanel(splash).isVisible());
    }

    @Test
    public void withoutPlaceholderTheProgressTextIsAppended() throws Exception {
        SplashScreen.updateStatus(splash, "Connecting", false);
        new CountdownDisplayTask(countdown(10, 3)).run();
        // With no $sec in the text, the progress text with 10 - 3 = 7 seconds is appended after a
        // space.
        assertEquals("Connecting " + Language2.getString("Authentication_progress_bar").replace("$sec", "7"), label());
    }

    @Test
    public void atZeroTheStatusLineIsLeftAloneAndNeverCountsBelowZero() throws Exception {
        SplashScreen.updateStatus(splash, "Wait $sec", false);
        SplashScreen.getProgressPanel(splash).setVisible(false);
        // 5 - 9 would go below zero: the label keeps its text, yet the progress panel is still
        // shown.
        new CountdownDisplayTask(countdown(5, 9)).run();
        assertEquals("Wait $sec", label());
        assertTrue(SplashScreen.getProgressPanel(splash).isVisible());
    }

    @Test
    public void statusTextGetsAnEllipsisAndIsCopiedToTheTitleOfTheUndecoratedWindow() {
        new SetStatusTextTask(splash, "Loading settings").run();
        // "..." is added unless the text already ends with it, and the label's text is also copied
        // to the window title.
        assertEquals("Loading settings...", label());
        assertEquals("Loading settings...", splash.getTitle());
        new SetStatusTextTask(splash, "Almost done...").run();
        assertEquals("Almost done...", label());
    }

    @Test
    public void stateToggleTellsWhetherTheStateChanged() {
        StateToggle toggle = new StateToggle();
        // Returns true only when the new state differs from the previous one.
        assertTrue(toggle.exchangeState(true));
        assertFalse(toggle.exchangeState(true));
        assertTrue(toggle.exchangeState(false));
    }
}
