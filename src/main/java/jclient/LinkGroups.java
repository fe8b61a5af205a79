package jclient;

/**
 * The window link groups of the session as the pages ask about them.
 */
public class LinkGroups {

    /** Whether the page's link group follows a colour group. */
    public boolean isLinked(trader.option.OptionLinkGroup group) {
        // A page without a link group counts as not linked.
        return group != null && group.isLinked();
    }
}
