package norveza;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A book trader window observes its settings through changes() and hears of each change. */
public class ClickTraderConfigTest {

    @Test
    public void aChangeOfTheSettingsReachesTheirObservers() {
        ClickTraderConfig config = new ClickTraderConfig();
        int[] heard = { 0 };
        config.changes().addObserver((o, arg) -> heard[0]++);
        config.updateContents();
        assertEquals(1, heard[0]);
    }
}
