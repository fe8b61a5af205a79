/*
 * Draws a toolbar over the border of whatever component paints this Border, while the toolbar
 * lives in that window's layered pane rather than inside the component. The first paintBorder call
 * binds the painting component as target and registers listeners on it, and every call paints the
 * wrapped base border and queues a revalidate task. The listeners, the throttled refresh and
 * setActive all lead to updatePosition. updatePosition computes an anchor in target coordinates,
 * converts it to layered pane coordinates, right-aligns the toolbar with the target, collapses it
 * inside a viewport when it does not fit, and adds it once per root pane. The target, rootPane and
 * layoutPending fields are shared by these paths, and package-level static accessors let helper
 * tasks reach them.
 */
package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.RootPaneUI;

import feature.roe.RoePanel;
import feature.selector.TradingFeatures;
import feature.ui.ComponentHolder;
import feature.ui.ExpandablePanel;

import ji18n.Language;

import jtoolbar.ToolBarButtonPanel;
import jtoolbar.ToolbarPanel2;

import veldaren.JtsTabbedPane;
import veldaren.plaf.CustomRootPaneUI;
import veldaren.plaf.DefaultColorsFactory;
import veldaren.plaf.HeaderBorder;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import trader.order.entry.OrderEntryPanel;

import jutils.thread.DelayedTask;
import obtator.trader.common.traverse.ComponentTraverser;

/**
 * Lightweight toolbar that can be attached to an arbitrary component.
 * The toolbar is attached by calling paintBorder on a component with this Border;
 * it is then placed in the root pane's layered pane above the component's border.
 */
public class AttachedToolBar implements Border, obtator.trader.common.ConditionComponent {
    /**
     * A target, or the split pane side holding it, shorter than 15 px gets no toolbar, and any
     * toolbar already shown is removed.
     */
    private static final int MIN_HEIGHT = 15;
    /**
     * Layer -29999, one above the content pane layer, so the toolbar draws over window content but
     * below the default layer (0); revalidateLayer finds toolbars by this value.
     */
    private static final Integer POPUP_LAYER = new Integer(JLayeredPane.FRAME_CONTENT_LAYER.intValue() + 1);

    /**
     * The component whose border this is, set by attachTo on the first paint; it is null before
     * that and after a detach.
     */
    private Component target;
    private final ToolbarContainer toolBar;
    private Border baseBorder;
    /**
     * Root pane whose layered pane currently holds the toolbar, or null when the toolbar is not
     * added anywhere.
     */
    private JRootPane rootPane;
    /**
     * Set while updatePosition runs, so that a nested call returns at once instead of
     * repositioning halfway through.
     */
    private boolean layoutPending;
    private boolean active;
    private boolean opaque;
    /**
     * Read by replaceItems (toolBar.setCompact) and by updateSize, which pins the height to 20 px
     * when it is set.
     */
    private boolean compact;

    /**
     * When non-null, it replaces the anchor updatePosition would compute from the border.
     */
    private Point dragOffset;
    /**
     * Created with delay argument 50 and run through RefreshTask; it is scheduled by the
     * constructor and again on attach.
     */
    private final DelayedTask updateThrottle = DelayedTask.create(50, new RefreshTask(this));
    private final Runnable revalidateTask = new RevalidateTask(this);
    /**
     * One handler serves as the hierarchy, hierarchy bounds and component listener on the target,
     * so attachTo can add and remove all three together.
     */
    private final ToolbarListener hierarchyHandler = new ToolbarListener(this, null);

    public ToolbarContainer getToolBar() {
        return toolBar;
    }

    /** Applies a toolbar style: 0 is the normal one, any other the compact one. */
    public void applyStyle(int style) {
        // Only stores the flag; it takes effect at the next replaceItems or updateSize.
        this.compact = style != 0;
    }

    /** The component of the toolbar that takes the focus. */
    public Component getFocusTarget() {
        return toolBar;
    }

    public Rectangle getBounds() {
        return toolBar.getBounds();
    }

    public Component getToolBarParent() {
        return toolBar.getParent();
    }

    /**
     * The title is a language key, resolved with Language.getString before the titled border is
     * built.
     */
    public static AttachedToolBar createLocalized(String title, ConfigureAction[] actions, boolean opaque, boolean compact) {
        return createTitled(Language.getString(title), actions, opaque, compact);
    }

    public static AttachedToolBar createTitled(String title, ConfigureAction[] actions, boolean opaque, boolean compact) {
        // Each factory calls updateSize right after construction, so the toolbar has a real size
        // before it is first placed.
        final AttachedToolBar result = new AttachedToolBar(makeTitleBorder(title), actions, opaque, compact);
        result.updateSize();
        return result;
    }

    public static AttachedToolBar createWithBorder(Border border, ConfigureAction[] actions, boolean opaque, boolean compact) {
        final AttachedToolBar result = new AttachedToolBar(border, actions, opaque, compact);
        result.updateSize();
        return result;
    }

    public static AttachedToolBar createTitledComponents(String title, Component[] items, boolean opaque, boolean compact) {
        final AttachedToolBar result = new AttachedToolBar(makeTitleBorder(title), items, opaque, compact);
        result.updateSize();
        return result;
    }

    public static AttachedToolBar createEmpty(ConfigureAction[] actions, boolean opaque, boolean compact) {
        // Empty border with only a 1 px left inset, so nothing is drawn behind the toolbar.
        final AttachedToolBar result = new AttachedToolBar(BorderFactory.createEmptyBorder(0, 1, 0, 0), actions, opaque, compact);

        result.updateSize();
        return result;
    }

    public static AttachedToolBar createEmptyComponents(Component[] items, boolean opaque, boolean compact) {
        final AttachedToolBar result = new AttachedToolBar(BorderFactory.createEmptyBorder(), items, opaque, compact);

        result.updateSize();
        return result;
    }

    /**
     * Revalidates and repaints every JComponent at POPUP_LAYER in the given root pane, which
     * covers the toolbars of all instances in that window; a null root pane is ignored.
     */
    public static void revalidateLayer(JRootPane rootPane) {
        if (rootPane == null) {
            return;
        }

        final JLayeredPane layer = rootPane.getLayeredPane();

        for (int i = 0; i < layer.getComponentCount(); i++) {
            final Component c = layer.getComponent(i);

            if (layer.getLayer(c) == POPUP_LAYER.intValue()) {
                if (c instanceof JComponent) {
                    ((JComponent) c).revalidate();
                    ((JComponent) c).repaint();
                }
            }
        }
    }

    /**
     * An empty title gives a plain 5 px border; otherwise the HeaderBorder is outside and 0/5/5/5
     * padding is inside, the shape that setTitle looks for.
     */
    private static Border makeTitleBorder(String title) {
        if (StringUtils.isEmpty(title)) {
            return BorderFactory.createEmptyBorder(5, 5, 5, 5);
        } else {
            return BorderFactory.createCompoundBorder(
                        new HeaderBorder(title),
                        BorderFactory.createEmptyBorder(0, 5, 5, 5));
        }
    }

    private AttachedToolBar(Border border, ConfigureAction[] actions, boolean opaque, boolean compact) {
        this(border, Arrays.asList(actions), opaque, compact);
    }

    private AttachedToolBar(Border border, Component[] components, boolean opaque, boolean compact) {
        this(border, Arrays.asList(components), opaque, compact);
    }

    /**
     * Repositions only when the flag really changes, and returns this for chaining.
     */
    public AttachedToolBar setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            updatePosition();
        }

        return this;
    }

    public void setDragOffset(Point offset) {
        // Copies the point, so later changes to the caller's Point do not move the toolbar.
        dragOffset = new Point(offset);
    }

    /**
     * Items may be ConfigureAction, ToolBarButtonPanel or any Component, as addItem handles them;
     * the toolbar is opaque if either compact or opaque is set.
     */
    private AttachedToolBar(Border border, List items, boolean opaque, boolean compact) {
        this.baseBorder = border;
        this.active = true;
        this.opaque = opaque;
        this.compact = compact;

        this.toolBar = new ToolbarContainer(compact);
        this.toolBar.setOwner(new NewswireOwner(this));
        this.toolBar.setOpaque(compact || opaque);

        replaceItems(items);
        // RefreshTask returns early while no target exists, so this first run has an effect only
        // if a paint attached the toolbar before it fires.
        this.updateThrottle.schedule();
    }

    /**
     * Rebuild the toolbar with new items.
     */
    public void replaceItems(List items) {
        // The begin/end pair brackets all feature registrations made by addActionItem during the
        // rebuild.
        toolBar.getFeatureRegistry().beginUpdate();

        toolBar.removeAll();
        toolBar.setCompact(compact);

        for (int n = 0; n < items.size(); n++) {
            addItem(items.get(n));
        }

        toolBar.getFeatureRegistry().endUpdate();
    }

    /**
     * In compact mode, clearing the preferred size lets the layout compute it again, and then only
     * the height is forced to 20; for example, 180x26 becomes 180x20, and the toolbar is then
     * sized to that.
     */
    public void updateSize() {
        if (compact) {
            toolBar.setPreferredSize(null);
            toolBar.setPreferredSize(new Dimension(toolBar.getPreferredSize().width, 20));
        }

        toolBar.setSize(toolBar.getPreferredSize());
    }

    public void addItem(Object item) {
        // ToolBarButtonPanel is tested before Component so that such panels also get registered
        // for their feature; anything that is not a Component is logged and skipped.
        if (item instanceof ConfigureAction) {
            addAction((ConfigureAction) item);
        } else if (item instanceof ToolBarButtonPanel) {
            addActionItem((ToolBarButtonPanel) item);
        } else if (item instanceof Component) {
            addComponent((Component) item);
        } else {
            StringUtils.logError("Wrong button type:" + item);
        }
    }

    public void addComponent(Component comp) {
        addComponentAt(comp, -1);
    }

    /**
     * A negative index appends; otherwise index is a position among the toolbar's children, which
     * include any fillers added earlier.
     */
    public void addComponentAt(Component comp, int index) {
        if (!(comp instanceof JComboBox || comp instanceof JButton)) {
            // combo boxes and buttons keep their own background
            comp.setBackground(DefaultColorsFactory.getInstance().getToolbarBackground());
        }

        /*
         * A toolbar panel gets the toolbar background, no decoration and a
         * transparent button; its filler components are added around it.
         */
        Component prefiller = null;
        Component postfiller = null;

        // A ToolbarPanel2 brings leading and trailing fillers, which are added before and after
        // it.
        if (comp instanceof ToolbarPanel2) {
            ToolbarPanel2 panel = (ToolbarPanel2) comp;

            panel.getButton().setBackground(DefaultColorsFactory.getInstance().getToolbarBackground());
            panel.setDecorated(false);
            panel.getButton().setOpaque(false);

            prefiller = panel.getLeadingFiller();
            postfiller = panel.getTrailingFiller();
        }

        if (prefiller != null) {
            toolBar.add(prefiller);
        }

        if (index < 0) {
            toolBar.add(comp);
        } else {
            toolBar.add(comp, index);
        }

        if (postfiller != null) {
            toolBar.add(postfiller);
        }

        // Resizes before revalidating, because the toolbar floats in a layered pane where no
        // layout manager sets its size.
        updateSize();

        // if the container has no parent we can't revalidate
        if (toolBar.getParent() == null) {
            toolBar.invalidate();
        }

        // revalidate here and repaint the target so the new layout shows
        toolBar.revalidate();

        // The target is repainted because its paintBorder queues the reposition that shows the new
        // layout.
        if (target != null) {
            target.repaint();
        }
    }

    public void removeComponent(Component comp) {
        toolBar.remove(comp);
    }

    /** The same as removeComponent. */
    public void remove(Component comp) {
        removeComponent(comp);
    }

    /** The same as addComponentAt. */
    public void add(Component comp, int index) {
        addComponentAt(comp, index);
    }

    /** The same as refreshToolBar. */
    public void refresh() {
        refreshToolBar();
    }

    /**
     * Does not resize; the old size remains until updateSize or refreshLayout runs.
     */
    public void clearComponents() {
        toolBar.removeAll();
    }

    public Component getComponent(int idx) {
        return toolBar.getComponent(idx);
    }


    public void setButtonsOpaque(boolean opaque) {
        // Only ToolbarPanel2 children change; fillers and other components are left as they are.
        for (int i = 0; i < toolBar.getComponentCount(); i++) {
            Component comp = toolBar.getComponent(i);

            if (comp instanceof ToolbarPanel2) {
                ToolbarPanel2 panel = (ToolbarPanel2) comp;
                panel.setDecorated(opaque);
                panel.getButton().setOpaque(opaque);
            }
        }
    }

    public void addActionItem(ToolBarButtonPanel comp) {
        // Panels with the unnamed feature are added but not registered.
        if (comp.getFeature() != TradingFeatures.unnamed) {
            toolBar.getFeatureRegistry().register(comp.getFeature(), wrapComponent((JComponent) comp));
        }

        addComponent(comp);
    }

    public ToolbarPanel2 addAction(ConfigureAction action) {
        ToolbarPanel2 comp = createButton(action, opaque);
        addComponent(comp);
        return comp;
    }

    /**
     * Static, so buttons styled like toolbar buttons can be made without an instance.
     */
    public static ToolbarPanel2 createButton(ConfigureAction action, boolean opaque) {
        ToolbarPanel2 comp = action.createToolbarPanel(true);
        comp.setDecorated(opaque);
        comp.getButton().setOpaque(opaque);
        comp.getButton().setBackground(
            DefaultColorsFactory.getInstance().getToolbarBackground());
        comp.setLeadingGap(action.getLeadingGap());
        comp.setTrailingGap(action.getTrailingGap());
        return comp;
    }

    public void setTitle(String title) {
        // Works only on the CompoundBorder with an outer HeaderBorder that makeTitleBorder builds;
        // any other border makes this a silent no-op.
        if (!(baseBorder instanceof CompoundBorder)) {
            return;
        }

        CompoundBorder bord = (CompoundBorder) baseBorder;

        if (!(bord.getOutsideBorder() instanceof HeaderBorder)) {
            return;
        }

        ((HeaderBorder) bord.getOutsideBorder()).setTitle(title);

        if (target == null) {
            return;
        }

        // The title is drawn as part of the target's border, so the target is what needs
        // repainting.
        target.repaint();
    }

    public void refreshLayout() {
        toolBar.revalidate();
        updateSize();

        if (target == null) {
            return;
        }

        target.repaint();
    }

    /**
     * Swing calls this on every paint of the target's border; attachTo acts only on the first
     * call, but each call queues the revalidate task on the event thread.
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        attachTo(c);

        baseBorder.paintBorder(c, g, x, y, width, height);
        SwingUtilities.invokeLater(revalidateTask);
    }

    public void attachTo(Component c) {
        // Three cases: the first non-null component attaches, a non-null component while attached
        // is ignored even if it differs, and null detaches.
        if (target == null && c != null) {
            this.target = c;
            target.addHierarchyListener(hierarchyHandler);
            target.addHierarchyBoundsListener(hierarchyHandler);
            target.addComponentListener(hierarchyHandler);
            updateThrottle.schedule();
            return;
        }

        if (target == null) {
            return;
        }

        if (c != null) {
            return;
        }

        target.removeHierarchyListener(hierarchyHandler);
        target.removeHierarchyBoundsListener(hierarchyHandler);
        target.removeComponentListener(hierarchyHandler);
        // Clearing target lets a later paintBorder attach again.
        target = null;
    }

    public void scheduleUpdate() {
        SwingUtilities.invokeLater(new UpdateTask(this));
    }

    /**
     * Position the toolbar directly over the target's border.
     */
    private void updatePosition() {
        if (this.layoutPending) {
            return;
        }
        JRootPane newRootPane = SwingUtilities.getRootPane(target);
        final JRootPane oldRootPane = this.rootPane;

        // wait while the current root pane's UI reports that it is adjusting
        final RootPaneUI rootUi = (oldRootPane != null) ? oldRootPane.getUI() : null;
        final CustomRootPaneUI bordUI = (rootUi instanceof CustomRootPaneUI) ? (CustomRootPaneUI) oldRootPane.getUI() : null;
        // Returns before layoutPending is set, so a later call can still retry.
        if (bordUI != null && bordUI.isAdjusting()) {
            return;
        }
        this.layoutPending = true;

        // inside a split pane, the side holding the target must be tall enough as well
        final JSplitPane splitPane = (JSplitPane) SwingUtilities.getAncestorOfClass(JSplitPane.class, this.target);
        Component newSplitTarget = null;

        // Picks whichever side of the split pane contains the target.
        if (splitPane != null) {
            final Component leftChild = splitPane.getLeftComponent();
            newSplitTarget = SwingUtilities.isDescendingFrom(target, leftChild)
                             ? leftChild
                             : splitPane.getRightComponent();
        }

        // The toolbar is removed if it was shown and the root pane changed, the target is hidden
        // or shorter than MIN_HEIGHT, or the split side is too short.
        if (this.rootPane != null && (this.rootPane != newRootPane || !target.isShowing() || target.getHeight() < MIN_HEIGHT || (newSplitTarget != null && newSplitTarget.getHeight() < MIN_HEIGHT))) {
            final JLayeredPane comp = this.rootPane.getLayeredPane();
            comp.remove(toolBar);

            comp.revalidate();
            comp.repaint();

            // Detaching clears target, so the check below returns and the toolbar stays away until
            // a later paint attaches again.
            attachTo(null);
            comp.repaint();
            this.rootPane = null;
        }

        // Every early exit clears layoutPending; otherwise every later call would return at the
        // guard.
        if (target == null || !target.isShowing() || target.getHeight() < MIN_HEIGHT) {
            this.layoutPending = false;
            return;
        }

        // The anchor is in target coordinates and marks the toolbar's top-left corner before the x
        // shift for right alignment.
        Point toolAnchor = null;

        if (dragOffset != null) {
            toolAnchor = dragOffset;
        } else if (target instanceof JtsTabbedPane) {
            final Insets insets = getBorderInsets(target);
            // Puts the toolbar's bottom edge on the inner edge of the top inset; for example,
            // insets.top 20 and preferred height 16 give y = 4.
            toolAnchor = new Point(0, insets.top - toolBar.getPreferredSize().height);
        } else if (target instanceof ExpandablePanel) {
            toolAnchor = new Point(0, 0);
        } else if (!(baseBorder instanceof TitledBorder
                        && StringUtils.isEmpty(((TitledBorder) baseBorder).getTitle()))
                   && !(baseBorder instanceof EmptyBorder)
                   && !(target instanceof RoePanel)
                   && target instanceof OrderEntryPanel
                  ) {
            // Order entry panels with a visible border get the toolbar raised 8 px above the
            // target's top edge and offset 4 px right.
            toolAnchor = new Point(4, -8);
        } else {
            final Insets insets = getBorderInsets(target);
            toolAnchor = new Point(0, insets.top - toolBar.getPreferredSize().height);
        }

        // determine placement based on anchor offset
        final int placeY = toolAnchor.y;

        final JLayeredPane targetLayer = newRootPane.getLayeredPane();
        final Point newLocation = SwingUtilities.convertPoint(target, toolAnchor, targetLayer);

        // Aligns right edges; for example, a target width of 400 and toolbar width of 120 move x
        // right by 280.
        newLocation.x += target.getWidth() - toolBar.getWidth();

        // inside a viewport the toolbar is collapsed while it doesn't fit vertically
        // and kept within the viewport's width
        final JViewport jvp = (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, target);
        if (jvp != null) {
            final Point viewportAnchor = SwingUtilities.convertPoint(targetLayer,
                    newLocation, jvp);
            // viewportAnchor.y - placeY is the target's top in viewport coordinates, so the
            // toolbar collapses when the target is scrolled above the viewport or the toolbar
            // would extend past its bottom.
            if ((viewportAnchor.y - placeY < 0 || viewportAnchor.y + toolBar.getPreferredSize().height > jvp.getHeight())) {
                // zero height prevents interaction
                toolBar.setSize(toolBar.getPreferredSize().width, 0);
                targetLayer.doLayout();
                toolBar.repaint();
            } else {
                // A toolbar collapsed earlier gets its preferred size back once it fits again.
                if (toolBar.getSize().height == 0) {
                    toolBar.setSize(toolBar.getPreferredSize());
                    targetLayer.doLayout();
                    toolBar.repaint();
                }

                if ((viewportAnchor.x + toolBar.getWidth()) > jvp.getWidth()) {
                    // Shifts left by the overflow; for example, an x of 300, width of 120 and
                    // viewport width of 380 move it 40 px left.
                    newLocation.x = newLocation.x - (viewportAnchor.x + toolBar.getWidth() - jvp.getWidth());
                }
            }
        } else if (toolBar.getSize().height == 0) {
            toolBar.setSize(toolBar.getPreferredSize());
            targetLayer.doLayout();
        }

        toolBar.setLocation(newLocation);

        // The toolbar is added only when the root pane is new; otherwise setLocation alone moves
        // it.
        if (this.rootPane != newRootPane || this.rootPane == null) {
            targetLayer.add(toolBar, POPUP_LAYER);
            this.rootPane = newRootPane;
        }

        this.layoutPending = false;
    }

    /**
     * Also used by updatePosition for anchors, so the -1 top for ExpandablePanel affects both the
     * panel's layout and any caller reading insets.
     */
    public Insets getBorderInsets(Component c) {
        final Insets ins = baseBorder.getBorderInsets(c);

        if (c instanceof ExpandablePanel) {
            ins.top = -1;
        }

        return ins;
    }

    public boolean isBorderOpaque() {
        return baseBorder.isBorderOpaque();
    }

    public void destroy() {
        // Post-order runs ComponentDestroyer on children before their parents, and only then
        // destroys the toolbar container itself.
        ComponentTraverser.postOrder(new ComponentDestroyer(this), toolBar).run();
        toolBar.destroy();
    }

    public void refreshToolBar() {
        toolBar.refresh();
    }

    private static ComponentHolder wrapComponent(JComponent comp) {
        return new ContractListener(comp);
    }

    /**
     * Package-level accessors for helper tasks such as RefreshTask, which cannot reach private
     * fields.
     */
    static Component getTarget(AttachedToolBar owner) {
        return owner.target;
    }

    static ToolbarContainer getToolBarOf(AttachedToolBar owner) {
        return owner.toolBar;
    }

    static void updatePositionOf(AttachedToolBar owner) {
        owner.updatePosition();
    }

}
