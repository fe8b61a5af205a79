package solleza.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.ArrayList;

import org.junit.Test;

public class SessionKeyTest {
    private static final long DAY = 86400000L;

    @Test
    public void sessionsAreFoundByAKeyMadeFromAnotherCopyOfTheExchangeName() {
        // new String makes a distinct instance, so the lookup below works only if keys compare
        // exchange names by content, not identity.
        String exchange = new String("SessionKeyTest-NYSE");
        SessionStore store = SessionStore.getInstance();
        store.addSession(new SessionKey(265598, exchange, true), 3 * DAY, 3 * DAY + 1, 3 * DAY + 2);

        SessionKey asked = new SessionKey(265598, new String(exchange), true);
        assertEquals(new SessionKey(265598, exchange, true), asked);
        assertEquals(new SessionKey(265598, exchange, true).hashCode(), asked.hashCode());
        assertEquals(Arrays.asList(3 * DAY), new ArrayList<Object>(store.sessionsBetween(asked, 0, 10 * DAY).keySet()));
        // useRTH is part of equality, and so is the exchange name.
        assertFalse(asked.equals(new SessionKey(265598, exchange, false)));
        assertFalse(asked.equals(new SessionKey(265598, "SessionKeyTest-ARCA", true)));
    }
}
