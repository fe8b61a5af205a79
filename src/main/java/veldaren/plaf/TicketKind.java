package veldaren.plaf;

import obtator.jclient.DialogSupport;

/**
 * Two windows snapped to one another, as the snapping logger lists them.
 */
class TicketKind {
    private final DialogSupport first;
    private final DialogSupport second;

    TicketKind(DialogSupport first, DialogSupport second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return describe(first) + " <-> " + describe(second);
    }

    private static String describe(DialogSupport d) {
        // Either window may be null and then prints as "null"; otherwise the text reads
        // type.instance@title.
        return d == null ? "null" : d.getTypeName() + "." + d.getInstanceName() + "@" + d.getTitle();
    }
}
