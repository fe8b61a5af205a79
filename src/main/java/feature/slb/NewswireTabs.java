package feature.slb;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The securities lending tab pages of the session, one owner page per content.
 */
public class NewswireTabs {

    private final Owners owners = new Owners();

    public Owners getOwners() {
        return owners;
    }

    /** The owner pages, by the content they host. */
    public static class Owners {

        /**
         * WeakHashMap compares keys with equals, so equal contents share one page.
         */
        private final Map owners = new WeakHashMap();

        /** The page hosting the content; made on the first request. */
        public synchronized NewswireOwner ownerFor(Object content) {
            NewswireOwner owner = (NewswireOwner) owners.get(content);
            if (owner == null) {
                owner = new NewswireOwner(content);
                owners.put(content, owner);
            }
            return owner;
        }
    }
}
