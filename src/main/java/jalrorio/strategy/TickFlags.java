package jalrorio.strategy;

import jfix.SecurityType;

/**
 * What a combo search runs with, seen from the search: the security type its legs are priced in.
 * {@link Strategy} is the named kind of it.
 */
public class TickFlags {
    /**
     * Null until set; Strategy gives it out as its security type.
     */
    private SecurityType context;

    public SecurityType getContext() {
        return context;
    }

    public void setContext(SecurityType context) {
        this.context = context;
    }
}
