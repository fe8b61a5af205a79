package feature.search.local.loader;

import java.lang.reflect.Field;

import jclient.AppContext;
import jclient.ApplicationMode;

/** A fresh session for one loader test; put back the previous one (and the mode's trading flag) afterwards. */
final class SearchLoaderSession {
    private final Object previous;
    /**
     * Read when the session is made, before the test changes the mode's flag.
     */
    private final boolean trading = ApplicationMode.TRADING.allowsTradingAction();
    final AppContext client;

    SearchLoaderSession() throws Exception {
        // Read before the new AppContext is made, so restore puts back whatever was there before,
        // even null.
        previous = field().get(null);
        client = new AppContext();
        client.setMode(ApplicationMode.TRADING);
        client.setSettings(new belvalio.Settings());
    }

    void restore() throws Exception {
        ApplicationMode.TRADING.setAllowsTradingAction(trading);
        field().set(null, previous);
    }

    private static Field field() throws Exception {
        // Looked up by name at run time, so renaming the field breaks only when the tests run.
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }
}
