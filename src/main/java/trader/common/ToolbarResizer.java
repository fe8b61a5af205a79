/*
 * Rebuilds a trading panel's toolbar to fit the width of the host's sizing component. A resize
 * records the new extent and calls `relayout`. The toolbar then asks `clear`, `accepts` for each
 * component, and `update`. `accepts` places components along the axis and diverts those that no
 * longer fit into `pinnedItems`. `relayout` gathers items not yet shown, groups them with the
 * pinned ones into sub-items, and installs the groups into a lazily created toolbar panel.
 * `usedExtent`, `firstItem` and `pinnedItems` carry state between these calls, so `reset` must
 * start each pass.
 */
package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.EmbeddedTicketPanel;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolBarButtonPanel;
import jtoolbar.ToolbarFiller;
import jtoolbar.ToolbarFilter;
import jtoolbar.ToolbarItem;
import jtoolbar.ToolbarSubItem;

public class ToolbarResizer extends ComponentAdapter {
    /**
     * Room reserved at the start of each pass, when overflow is allowed, for the overflow control.
     */
    public static final int DEFAULT_GAP = 50;
    private boolean vertical = false;
    private boolean fitContent = true;
    private boolean showSeparators = true;
    private boolean overflow;
    private boolean compact;

    private final IntegratedTicketKind host;    // panel where toolbar is installed
    /**
     * Running total of preferred sizes accepted in the current pass; reset by `reset`.
     */
    private int usedExtent;
    // true until a component has been moved to the overflow list
    private boolean firstItem;

    // components that did not fit and are offered through the overflow groups
    private final ArrayList pinnedItems = new ArrayList();
    /*
     * The toolbar we are managing.
     */
    private ToolBarButtonPanel toolbar;
    /*
     * Keeps the resize listener on the host's current component
     * when the component hierarchy changes.
     */
    private HierarchyTracker hierarchyTracker;
    /*
     * The last measured extent of the host's component;
     * 5000 inside a dialog, the height when laid out vertically.
     */
    private int lastExtent;

    public void setFitContent(boolean value) {
        fitContent = value;
    }

    public void setOverflow(boolean value) {
        overflow = value;
    }

    public void setCompact(boolean value) {
        compact = value;
    }

    public void setShowSeparators(boolean value) {
        showSeparators = value;
    }


    public ToolBarButtonPanel getToolbar() {
        return toolbar;
    }

    /**
     * The resize listener goes on the sizing component when hierarchy tracking is used, otherwise
     * on the host itself. `unbind` removes both kinds.
     */
    public ToolbarResizer(IntegratedTicketKind p) {
        host = p;
        if (JtsToolbar.tracksHierarchy(host)) {
            hierarchyTracker = new HierarchyTracker(this, host.getSizingComponent());
            host.getSizingComponent().addHierarchyListener(hierarchyTracker);
        } else {
            p.addComponentListener(this);
        }
        firstItem = true;
        lastExtent = 0;
    }

    /**
     * The tracker may have moved the listener to a newer sizing component. Removal therefore
     * targets the current one.
     */
    public void unbind() {
        if (hierarchyTracker != null) {
            host.getSizingComponent().removeHierarchyListener(hierarchyTracker);
            host.getSizingComponent().removeComponentListener(this);
            hierarchyTracker = null;
        }
        host.removeComponentListener(this);
    }

    @Override
    public void componentResized(ComponentEvent e) {
        JComponent c = host.getSizingComponent();
        int w = c.getSize().width;
        // An unchanged width skips the re-layout. Repeated resize events of the same size do no
        // work.
        if (w == lastExtent) {
            return;
        }

        // the component itself when it is a root pane, else its nearest JComponent ancestor

        JComponent ancestor = (c instanceof JRootPane)
                                 ? c
                                 : (JComponent) SwingUtilities.getAncestorOfClass(
                JComponent.class, c.getParent());
        // if we are in a dialog, allow full length.

        JDialog dlg =
            (JDialog) SwingUtilities.getAncestorOfClass(JDialog.class,
                                                        ancestor);
        // 5000 is a sentinel meaning unlimited; `shouldShow` checks for it.
        lastExtent = dlg == null ? c.getSize().width : 5000;

        vertical = false;
        // Without `fitContent`, an extent narrower than the ancestor switches to vertical layout
        // measured by height.
        if (!fitContent) {
            if (lastExtent < ancestor.getSize().getWidth()) {
                lastExtent = c.getSize().height;
                vertical = true;
            }
        }
        relayout();
    }
    /*
     * Position of the item among the components moved to the overflow.
     */
    public int indexOfItem(Object item) {
        return pinnedItems.indexOf(item);
    }
    /**
     * The size of the dimension along the current layout axis.
     */

    private double sizeAlongAxis(Dimension dim) {
        return vertical ? dim.getHeight() : dim.getWidth();
    }

    /**
     * Called per component in the order the toolbar lays them out. The decision depends on the
     * components accepted earlier in the same pass.
     */
    public boolean shouldShow(Component value) {
        /*
         *  Disallow anything that doesn't pass through the filter.
         */
        ToolbarFilter filter = host.getFilter();
        boolean keepGoing;
        if (filter == null) {
            keepGoing = value.isVisible();
        } else {
            if (!filter.accepts(value)) {
                return false;
            }
            keepGoing = value.isVisible();
        }
        if (!keepGoing) {
            return false;
        }
        JComponent jc = host.getSizingComponent();
        // Outside a dialog the limit is the sizing component's current size along the axis.
        double limit = lastExtent == 5000
                           ? 5000.0
                           : sizeAlongAxis(jc.getSize());
        // Components other than this resizer's toolbar and the filter's toolbar for the sizing
        // component can be moved to the overflow list.
        boolean separateTtag =
            host.getFilter() != null && ((value != toolbar) &&
                                   value !=
                                   host.getFilter().toolbarFor(jc));

        double preferredSize = sizeAlongAxis(value.getPreferredSize());
        double extent = usedExtent + preferredSize;
        // For example, after `reset` with overflow allowed, `usedExtent` is 50. Against a limit of
        // 300, widths 120 and 100 reach 270 and fit. A third of 90 would reach 360, so it and
        // every later movable component are pinned.
        boolean overflows = extent > limit;
        // once one component has overflowed, all following ones overflow too
        if (separateTtag && (!firstItem || overflows)) {
            pinnedItems.add(value);
            firstItem = false;
            return false;
        }
        // The toolbars themselves stay visible after an overflow; any other component is refused.
        keepGoing =
            firstItem;
        if (!keepGoing &&
            (!(value == toolbar || value == host.getFilter().toolbarFor(jc))))
            return false;
        // Only accepted components consume space, so pinned ones do not push the total further.
        usedExtent += preferredSize;
        return true;
    }

    public void reset() {
        // Non-embedded hosts always reserve the gap; embedded hosts do only when overflow is
        // enabled.
        usedExtent = isOverflowAllowed() ? ToolbarResizer.DEFAULT_GAP : 0;
        firstItem = true;
        pinnedItems.clear();
    }

    private boolean isOverflowAllowed() {
        return !(host instanceof EmbeddedTicketPanel) ? true : overflow;
    }

    /**
     * Runs only with a host and a filter. The old toolbar is detached first so that it is not
     * counted among shown items. Embedded hosts stop after the button reset and get no new
     * toolbar.
     */
    public void relayout() {
        if (host != null && host.getFilter() != null) {
            if (toolbar != null) {
                host.removeToolbar(toolbar);
            }

            host.resetButtons();
            if (!(host instanceof EmbeddedTicketPanel)) {

                // gather toolbar items and build groups.

                final List singles = new ArrayList();
                final List algoItems = new ArrayList();
                collectItems(singles, algoItems);

                // A toolbar is built only when there is something to put in it, or when overflow
                // mode requires the overflow control anyway.
                if (pinnedItems.size() > 0 || singles.size() > 0 || algoItems.size() > 0 ||
                    overflow) {
                    ToolbarSubItem[] groups =
                        buildGroups(singles, algoItems);
                    // install new toolbar
                    applyGroups(groups);
                    // line the toolbar up with the last shown component.
                    placeSeparator();
                    host.addToolbar(toolbar);
                }
            }
        }
    }

    /**
     * Sorts the host's items not already shown into filter-accepted items and the rest.
     * Separators, shown items, feature-hidden items and spacers are skipped.
     */
    private void collectItems(final List singles,
                              final List algoItems) {
        // gather toolbar items and build groups.
        feature.selector.FeatureResolver si = appContext().getFeatureSelector().getResolver();
        for (Object item : host.getItems()) {
            if (host.isSeparator(item)) {
                // separator
                continue;
            }
            if (host.indexOfShown(item) != -1) {
                // don't try to display already displayed stuff.
                continue;
            }
            if (si.isHidden(host.getFilter().featureOf(item))){
                continue;
            }
            if ((item instanceof ToolbarItem && ((ToolbarItem)item).isSpacer())) {
                continue;
            }
            // In overflow mode every remaining item counts as single, so `algoItems` stays empty.
            if (host.getFilter().accepts(item) || overflow) {
                singles.add(item);
            } else {
                algoItems.add(item);
            }
        }
    }

    /**
     * Overflow mode puts the overflow control first, then each pinned and single item separately.
     * A separator is added only when such items follow. Otherwise pinned items lead, one sub-item
     * each, then a separator if more follows, then one group of all singles and one of all
     * `algoItems`.
     */
    private ToolbarSubItem[] buildGroups(final List singles,
                                         final List algoItems) {
        List<ToolbarSubItem> items = new ArrayList<ToolbarSubItem>();

        if (overflow) {
            items.add(host.createOverflowItem());
            if (!singles.isEmpty() || !pinnedItems.isEmpty()) {
                // only adds separator if there is stuff between it and the overflow button
                items.add(new ExecutionSummaryKind(this,null, null));
            }
            // add pinned items
            for (Object item : pinnedItems) {
                items.add(new ExecutionSummaryKind(this, (java.awt.Component) item, null));
            }
            // add singles
            for (Object item : singles) {
                items.add(new ExecutionSummaryKind(this, (java.awt.Component) item, null));
            }
        } else {
            for (Object item : pinnedItems) {
                items.add(new ExecutionSummaryKind(this, (java.awt.Component) item, null));
            }

            if (!pinnedItems.isEmpty() &&
                (!singles.isEmpty() ||
                 !algoItems.isEmpty())) {
                // add a separator if we have something beyond the pinned items
                items.add(new ExecutionSummaryKind(this,null, null));
            }
            if (!singles.isEmpty()) {
                items.add(new OrderTicketKind(this, singles, null));
            }
            if (!algoItems.isEmpty()) {
                items.add(new AlgoTraderKind(this, algoItems));
            }
        }
        // An empty list gives an empty array, which happens only without overflow and with nothing
        // collected, a case `relayout` screens out.
        return items.toArray(new ToolbarSubItem[0]);
    }

    /**
     * `compact` and `showSeparators` are read only when the panel is first created. Later passes
     * replace the groups but keep those settings.
     */
    private void applyGroups(final ToolbarSubItem[] groups) {
        if (toolbar == null) {
            toolbar = new ResizableToolbarPanel(this,groups, compact, null);
            toolbar.setShowSeparators(showSeparators);

        } else {
            toolbar.setGroups(groups);
        }
    }

    /**
     * Walks back from the last child of the button container past fillers and separators. The
     * toolbar is lined up with the first real component found; if none is found, nothing is done.
     */
    private void placeSeparator() {
        JComponent parent = host.getButtonContainer();
        if (parent.getComponentCount() > 0) {
            // looks for the last component that is neither a filler nor a separator
            JComponent sep = null;
            // The offset counts back from the end. When every child is skipped, the index reaches
            // -1 and the loop stops with no match.
            int offset = 1;
            while (sep == null) {
                int index = parent.getComponentCount() - offset;
                if (index == -1)
                    break;
                sep = (JComponent) parent.getComponent(index);
                if (sep instanceof ToolbarFiller ||
                    sep instanceof JToolBar.Separator) {
                    sep = null;
                    offset++;
                }
            }
            if (sep != null) {
                // In vertical layout the toolbar also takes the component's size before being
                // aligned.
                if (vertical)
                    SwingUiUtils.copySizes(sep, toolbar);
                SwingUiUtils.alignWith(sep, toolbar);
            }
        }
    }

    /**
     * Shows the item right after the nearest earlier item that is already shown. Separators and
     * hidden items are skipped. With no such item, the item is shown at position 0.
     */
    private void insertItem(final ToolbarItem item) {

        int index = host.getItems().indexOf(item);
        // position of the nearest shown item before this one, separators skipped
        int separatorIndex = -1;
        // For items [A shown at 0, separator, B hidden, C], inserting C steps back past B and the
        // separator to A and shows C at 1. An item missing from the list has index -1 and also
        // lands at 0.
        while (separatorIndex == -1) {
            if (index <= 0)
                break;
            Object entity = host.getItems().get(--index);
            separatorIndex = host.isSeparator(entity) ? -1 : host.indexOfShown(entity);
        }
        host.showItemAt(separatorIndex + 1, item);
    }

    private static AppContext appContext() {
        return AppContext.getInstance();
    }

    /**
     * The normal icon is always set. Rollover support and its mouse listener are added only when a
     * rollover icon is given.
     */
    private static void setIconPair(JMenuItem mi, Icon ri, Icon is) {
        mi.setIcon(is);
        if (ri != null) {
            mi.addMouseListener(new RolloverIconListener(mi, ri, is));
            mi.setRolloverEnabled(true);
            mi.setRolloverIcon(ri);
        }
    }

    // The toolbar calls the steps above by these names.

    public void clear() {
        reset();
    }

    public boolean accepts(Component value) {
        return shouldShow(value);
    }

    public void update() {
        relayout();
    }

    public void dispose() {
        unbind();
    }

    /**
     * Static bridges give package helpers such as `HierarchyTracker` access to private state and
     * steps.
     */
    static IntegratedTicketKind hostOf(ToolbarResizer resizer) {
        return resizer.host;
    }

    static void insertItemFor(ToolbarResizer resizer, ToolbarItem item) {
        resizer.insertItem(item);
    }

    static AppContext clientContext() {
        return appContext();
    }

    static void installIconPair(JMenuItem mi, Icon ri, Icon is) {
        setIconPair(mi, ri, is);
    }
}
