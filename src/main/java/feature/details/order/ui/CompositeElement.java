/*
 * Base for elements whose children are order components for the items in a CommonItem's item list.
 * refreshChildren walks that list, skipping items the filter accepts. For each item whose registry
 * entry is a real component, it removes the child when the item is hidden or rejected, and
 * otherwise rebinds the child and adds it with a border from applyBorder. When the defaults carry
 * flag 8, a toggle label shows an expand or collapse caption and dispatches the expand state when
 * clicked. attachContext and detachContext pass their listener on to every registered child.
 */
package feature.details.order.ui;

import feature.details.common.CommonItem;
import feature.details.common.DataModel;
import feature.details.common.ItemDescriptor;
import feature.details.common.ItemEvent2;
import feature.details.common.ItemList;
import feature.details.common.filter.ItemFilter;
import feature.details.order.OrderField;
import feature.details.order.OrderItem;
import feature.details.order.composite.CompositeElementFinder;

import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import jutils.StringUtils;

import trader.common.TraderException;

public abstract class CompositeElement extends BaseElement {

    private static final String TYPE_NAME = "Composite";

    private static final String EXPAND_LABEL = "Expand";

    private static final String COLLAPSE_LABEL = "Collapse";

    /**
     * Padding borders chosen by applyBorder. Top and left padding come from LayoutHost, and the
     * indent is a fixed 10 pixels.
     */
    private static final Border TOP_BORDER = BorderFactory.createEmptyBorder(LayoutHost.TOP_PADDING, 0, 0, 0);

    private static final Border TOP_LEFT_BORDER = BorderFactory.createEmptyBorder(LayoutHost.TOP_PADDING, LayoutHost.LEFT_PADDING, 0, 0);

    private static final Border LEFT_BORDER = BorderFactory.createEmptyBorder(0, LayoutHost.LEFT_PADDING, 0, 0);

    private static final Border INDENT_BORDER = BorderFactory.createEmptyBorder(0, 10, 0, 0);

    /**
     * Maps item descriptors to child components. It is filled through createChildRegistry during
     * construction and cleared by detach.
     */
    private final ChildRegistry childRegistry;

    private final String expandLabel;

    private final String collapseLabel;

    /**
     * Exists only when buildLayout ran with flag 8 set; refresh touches it only under the same
     * flag.
     */
    private JLabel toggleLabel;

    private final ActionListener toggleListener = new ToggleListener(this);

    public ChildRegistry getChildRegistry() {
        return childRegistry;
    }

    protected CommonItem getCommonItem() {
        return (CommonItem) super.getOrder();
    }

    protected OrderItem getOrderItem() {
        return (OrderItem) super.getOrder();
    }

    public CompositeElement(String key, Config defaults) {
        super(TYPE_NAME, key, defaults);
        this.childRegistry = createChildRegistry();
        // The expand and collapse captions are translated once, from the type name and key, and
        // then capitalized.
        this.expandLabel = getTranslator().capitalize(getTranslator().translate(TYPE_NAME, key, EXPAND_LABEL));
        this.collapseLabel = getTranslator().capitalize(getTranslator().translate(TYPE_NAME, key, COLLAPSE_LABEL));
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized.
     */
    protected ChildRegistry createChildRegistry() {
        return new ChildRegistry(false);
    }

    @Override
    protected void buildLayout() {
        super.buildLayout();
        if (!debug) {
            // Without flag 8 no toggle row is built, and toggleLabel stays null.
            if (!getDefaults().hasFlag(8)) {
                return;
            }
            this.toggleLabel = new JLabel();
            getTranslator().applyLabelStyle(this.toggleLabel);
            this.add(getTranslator().createLabelRow(this.toggleLabel, getDefaults()));
        }
        getTranslator().bindLabel(this.toggleLabel, this.toggleListener);
    }

    @Override
    public void detach() {
        super.detach();
        childRegistry.clear();
    }

    @Override
    public void refresh(DataModel collection, OrderField data, RenderContext renderContext) {
        boolean debug = OrderComponent.debug;
        super.refresh(collection, data, renderContext);
        boolean flag = getDefaults().hasFlag(8);

        if (!debug) {
            if (!flag) {
                return;
            }

            toggleLabel.setFont(renderContext.getFont());
            // The caption names the action a click would take: Collapse when the item is expanded,
            // Expand when it is not.
            flag = getOrderItem().isExpanded();
        }
        toggleLabel.setText(flag ? collapseLabel : expandLabel);
    }

    @Override
    public void clearState() {}

    /**
     * Removes every registered child; returns true if any removal happened.
     */
    protected boolean removeAllChildren() {
        boolean debug = OrderComponent.debug;
        boolean isAvailable = false;
        List<OrderComponent> cList = childRegistry.getChildren();

        // The |= operator evaluates removeChild for every child, so later children are still
        // removed after one removal has returned true.
        for (int i = 0; i < cList.size(); i++) {
            isAvailable |= removeChild(cList.get(i));

            if (debug) {
                break;
            }
        }
        return isAvailable;
    }

    @Override
    public void attachContext(OrderListener listener) {
        super.attachContext(listener);
        // Forwards the listener to each registered child after the base class has attached it to
        // this element.
        List<OrderComponent> childList = childRegistry.getChildren();

        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).attachContext(listener);

            if (debug) {
                break;
            }
        }
    }

    @Override
    public void detachContext(OrderListener orderListener) {
        super.detachContext(orderListener);
        List<OrderComponent> childList = childRegistry.getChildren();

        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).detachContext(orderListener);

            if (debug) {
                break;
            }
        }
    }

    private void onToggleExpandState() {
        // An expanded item dispatches code 4 and a collapsed item code 3; for example, isExpanded
        // true gives 1, which becomes 4.
        int statusFlag = getOrderItem().isExpanded() ? 1 : 0;
        if (!OrderComponent.debug) {
            statusFlag = statusFlag != 0 ? 4 : 3;
        }
        dispatchOrder(getOrder(), statusFlag);
    }

    /**
     * Returns true if any child was added or removed. Items the filter accepts are skipped, and so
     * are items whose registry entry is OrderComponent.DEFAULT.
     */
    protected boolean refreshChildren(DataModel collection, RenderContext renderContext, ItemFilter itemFilter) {
        boolean debug = OrderComponent.debug;
        boolean isAvailable = false;
        // A missing child has to be inserted, so the current children are taken out first
        if (!debug && hasMatchingChild(renderContext, itemFilter)) {
            isAvailable = anyChildMatches(itemFilter);
        }

        CommonItem commonItem =  getCommonItem();
        ItemList itemList = commonItem.getItemList();
        ChildRegistry registry = getChildRegistry();

        for (int i = 0; i < itemList.size(); i++) {
            ItemDescriptor descriptor = itemList.get(i);

            if (debug || !itemFilter.accepts(descriptor)) {
                OrderComponent component = registry.get(descriptor);

                if (debug || (component != OrderComponent.DEFAULT)) {
                    boolean changed;

                    // A child is removed when its item is not visible or the render context's
                    // holder rejects it. Otherwise it is rebound to the current data and added
                    // only when indexOfComponent finds it is not already a child.
                    if (debug || (!descriptor.isVisible() || !renderContext.getHolder().accepts((OrderField) descriptor))) {
                        changed = removeChild(component);
                        isAvailable = (isAvailable || changed);
                    } else {
                        component.bindOrder(collection, (OrderField) descriptor, renderContext);
                        int index = indexOfComponent(this, component);
                        if (debug || (index < 0)) {
                            applyBorder(component);
                            changed = addChild(component);
                            isAvailable = (isAvailable || changed);
                        }
                    }
                }
            }

            if (debug) {
                return isAvailable;
            }
        }
        return isAvailable;
    }

    /**
     * Becomes true at the first unfiltered, registered, visible, holder-accepted item whose
     * component is not yet a child of this element. The scan stops there.
     */
    private boolean hasMatchingChild(RenderContext renderContext, ItemFilter itemFilter) {
        boolean debug = OrderComponent.debug;
        boolean isAvailable = false;
        CommonItem commonItem =  getCommonItem();
        ItemList itemList = commonItem.getItemList();
        ChildRegistry registry = getChildRegistry();

        for (int i = 0; i < itemList.size(); i++) {
            ItemDescriptor descriptor = itemList.get(i);

            if (debug || !itemFilter.accepts(descriptor)) {
                OrderComponent component = registry.get(descriptor);

                if (debug || (component != OrderComponent.DEFAULT)) {
                    if (!debug) {
                        if (!descriptor.isVisible()) {
                            continue;
                        }
                        if (!renderContext.getHolder().accepts((OrderField) descriptor)) {
                            continue;
                        }
                    }

                    int index = indexOfComponent(this, component);
                    if (debug || (index < 0)) {
                        isAvailable = true;
                        break;
                    }
                }
            }

            if (debug) {
                return isAvailable;
            }
        }
        return isAvailable;
    }

    /**
     * Picks one border, first match wins. Top padding (child flag 32 or the TABLE config) together
     * with this element's flag 8 or 128 gives TOP_LEFT_BORDER; top padding alone gives TOP_BORDER;
     * flag 8 or 128 alone gives LEFT_BORDER; child flag 8192 gives INDENT_BORDER. Children that
     * are not BaseElements, or that match no rule, keep their current border.
     */
    protected void applyBorder(OrderComponent component) {
        boolean debug = OrderComponent.debug;
        if (!debug) {
            if (!(component instanceof BaseElement)) {
                return;
            }
        }
        Config defaults = ((BaseElement)component).getDefaults();

        boolean hasTopPadding = defaults.hasFlag(32);
        boolean hasIndentOrLeftFlag = getDefaults().hasFlag(8) || getDefaults().hasFlag(128);

        boolean isTableStyle = defaults == Config.TABLE;

        boolean isCompactMode = defaults.hasFlag(8192);
        hasTopPadding = hasTopPadding || isTableStyle;

        if (!debug) {
            if (hasTopPadding && hasIndentOrLeftFlag) {
                component.setBorder(TOP_LEFT_BORDER);
                if (!debug) {
                    return;
                }
            }

            if (hasTopPadding) {
                component.setBorder(TOP_BORDER);
                if (!debug) {
                    return;
                }
            }
            if (hasIndentOrLeftFlag) {
                component.setBorder(LEFT_BORDER);
                if (!debug) {
                    return;
                }
            }
            if (isCompactMode) {
                component.setBorder(INDENT_BORDER);
            }
        }
    }

    /**
     * Removes the component of every item that the filter does not accept and that has a registry
     * entry, and returns true if any removal took effect. removed is computed before the || so
     * that every removal runs.
     */
    protected boolean anyChildMatches(ItemFilter itemFilter) {
        boolean debug = OrderComponent.debug;
        boolean hasMatch = false;
        CommonItem commonItem = getCommonItem();
        ItemList itemList = commonItem.getItemList();
        ChildRegistry registry = getChildRegistry();

        for (int i = 0; i < itemList.size(); i++) {
            ItemDescriptor descriptor = itemList.get(i);

            if (debug || !itemFilter.accepts(descriptor)) {
                OrderComponent component = registry.get(descriptor);

                if (debug || (component != OrderComponent.DEFAULT)) {
                    boolean removed = removeChild(component);
                    hasMatch = hasMatch || removed;
                }
            }

            if (debug) {
                return hasMatch;
            }
        }
        return hasMatch;
    }

    /**
     * Each call adds a new ChildCollectionListener, wrapping a fresh ChildListener, to the list;
     * this class never removes it.
     */
    public void bindCollection(ItemList itemList) {
        ChildListener childListener = new ChildListener(this, null);
        ChildCollectionListener childCollectionListener = new ChildCollectionListener(this, childListener);
        itemList.addListener(childCollectionListener);
    }

    @Override
    public OrderComponent findElement(TraderException traderException) {
        boolean debug = OrderComponent.debug;
        if (debug || (traderException instanceof ItemEvent2)) {
            ItemDescriptor descriptor = ((ItemEvent2) traderException).getDescriptor();
            if (debug || (getOrder() != descriptor)) {

                try {
                    CompositeElementFinder finder = new CompositeElementFinder(this, (ItemEvent2) traderException);
                    getCommonItem().getItemList().visit(finder);

                    if (debug || finder.result() != null) {
                        return finder.result();
                    }
                } catch (Exception exception) {
                    StringUtils.report(exception);
                }
            }
        }
        return this;
    }

    /**
     * Static entry points that let helper classes in this package reach private members of an
     * element.
     */
    static void toggleExpandState(CompositeElement element) {
        element.onToggleExpandState();
    }

    static ChildRegistry childRegistryOf(CompositeElement element) {
        return element.childRegistry;
    }
}
