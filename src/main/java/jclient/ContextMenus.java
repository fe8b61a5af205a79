package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPopupMenu;

import obtator.trader.common.ConditionComponent;

/**
 * The context menu of a window, filled by the pages it shows: each page adds its items while it
 * is registered.
 */
public class ContextMenus {

    /** Adds a page's items to the window's context menu. */
    public interface Contributor {
        void contribute(JPopupMenu menu);
    }

    /**
     * Copy-on-write, so a condition may be destroyed while fill walks the list.
     */
    private final List<Contributor> contributors = new CopyOnWriteArrayList<Contributor>();

    /** Registers the contributor; destroying the result takes it off again. */
    public ConditionComponent createCondition(final Contributor contributor) {
        // There is no duplicate check: a contributor added twice puts its items in twice, and each
        // destroy removes one occurrence.
        contributors.add(contributor);
        return new ConditionComponent() {
            public void destroy() {
                contributors.remove(contributor);
            }
        };
    }

    /** Lets every registered page add its items to the menu. */
    public void fill(JPopupMenu menu) {
        // Items reach the menu in the order their contributors were registered.
        for (Contributor contributor : contributors) {
            contributor.contribute(menu);
        }
    }
}
