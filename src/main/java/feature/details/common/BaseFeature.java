package feature.details.common;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import belvalio.OrderWizardMode;

import feature.details.order.OrderField;
import feature.details.order.ui.ChildRegistry;
import feature.details.order.ui.OrderComponent;
import feature.details.order.ui.OrderListener;
import feature.details.order.ui.OrderPanel;
import feature.details.order.ui.RenderContext;

import jclient.AppContext;

import jtable.basic.ColumnedTableModel;
import jtable.layout.InputAcceptingModel;

import trader.common.TraderException;

/**
 * Base of an order details feature: it edits the order of a details model in a form (an order
 * panel) made of order components. The feature builds the components, binds them to the model's
 * order in its rendering, hears their actions through its field listener, and validates them.
 */
public abstract class BaseFeature {
    private final DetailsModel model;
    private final FeatureDisplay display = new FeatureDisplay();
    private final ChildRegistry rowFactory;
    private final OrderListener fieldFactory;
    private final List<OrderComponent> components = new ArrayList<>();
    private OrderPanel form;
    private InputAcceptingModel inputModel;
    /** Set while the form is rebuilt, so the components' events are ignored meanwhile. */
    private boolean suspended;

    /**
     * Both factories are made here, while subclass fields are still unset, so the overrides must
     * not rely on them.
     */
    protected BaseFeature(DetailsModel model) {
        this.model = model;
        this.rowFactory = createRowFactory();
        this.fieldFactory = createFieldFactory();
    }

    /** The registry of the components made for the model's fields. */
    protected abstract ChildRegistry createRowFactory();

    /** The listener of the components' actions. */
    protected abstract OrderListener createFieldFactory();

    /** Copies the field's value into the order. */
    protected abstract void copyOrder(OrderField field);

    public abstract OrderWizardMode getWizardMode();

    /** The rendering the form's components are shown in. */
    public abstract RenderContext createOrderFormSettings();

    /** Checks the input of every component; throws for the first one refused. */
    protected abstract void validateOrders() throws TraderException;

    protected abstract void onFeaturesChanged();

    protected abstract void onConfigurationChanged();

    /** The components for the items, built into the list returned. */
    public abstract List buildItems(List items);

    protected DetailsModel getFeatureModel() {
        return model;
    }

    /** The same as getFeatureModel. */
    public DetailsModel getInlineModel() {
        return model;
    }

    protected ChildRegistry getRowFactory() {
        return rowFactory;
    }

    protected OrderListener getFieldFactory() {
        return fieldFactory;
    }

    protected OrderPanel getForm() {
        return form;
    }

    /** Makes the panel the feature's form; null unbinds it. */
    public void bindPanel(OrderPanel panel) {
        this.form = panel;
    }

    protected FeatureDisplay getDisplay() {
        return display;
    }

    /** Shows the form again with the display settings. */
    protected void applyDisplay(FeatureDisplay display) {
        refreshForm();
    }

    public void setInputModel(InputAcceptingModel inputModel) {
        this.inputModel = inputModel;
    }

    /** The table the feature's row belongs to, or null. */
    public ColumnedTableModel getTableModel() {
        return inputModel;
    }

    /** The rows of that table, empty without one. */
    public List getRowModel() {
        // A new empty list each time there is no table, so changes to it are lost.
        return inputModel == null ? new ArrayList() : inputModel.getRows();
    }

    /** The key of the feature's table row: the order being edited, or null. */
    protected Object getRowKey() {
        // Null when there is no model, no data model or no order.
        DataModel data = model == null ? null : model.getModel();
        return data == null ? null : data.getOrder();
    }

    protected Font getBaseFont() {
        return AppContext.getInstance().getDefaultFont();
    }

    /**
     * Builds the components for the items and binds each to the model's order in the form's
     * rendering; they become the form's components.
     */
    public List buildComponents(List items) {
        // The items are built before the old components are let go; a null list is built as an
        // empty one.
        List built = buildItems(items == null ? new ArrayList() : items);
        // Old components stop reporting to the listener before the new set replaces them, so a
        // discarded component's events never reach it.
        for (OrderComponent old : components) {
            old.removeListener(fieldFactory);
        }
        components.clear();
        for (Object o : built) {
            // Entries that are not order components are returned but neither listened to nor
            // bound.
            if (o instanceof OrderComponent) {
                OrderComponent component = (OrderComponent) o;
                component.addListener(fieldFactory);
                components.add(component);
            }
        }
        bindComponents();
        return built;
    }

    private void bindComponents() {
        DataModel data = model == null ? null : model.getModel();
        // Without a data model the components stay unbound until the next refresh.
        if (data == null) {
            return;
        }
        RenderContext settings = createOrderFormSettings();
        // Refreshing components raises their events; the flag lets the listener tell these from
        // user edits. The finally clears it even when a refresh throws.
        suspended = true;
        try {
            for (OrderComponent component : components) {
                component.refresh(data, component.getOrder(), settings);
            }
        } finally {
            suspended = false;
        }
    }

    /** Binds the form's components to the order again. */
    public void refreshForm() {
        bindComponents();
    }

    /** Tells that the order changed: the form is shown again. */
    protected void notifyChanged() {
        refreshForm();
    }

    /** Whether the input of the form is accepted; a refused input is pointed out to the user. */
    public boolean validateField(Component field) {
        // Any refused input makes the whole form invalid, whichever field is passed.
        try {
            validateOrders();
            return true;
        } catch (TraderException e) {
            return false;
        }
    }

    public void dispose() {
        for (OrderComponent component : components) {
            component.removeListener(fieldFactory);
        }
        components.clear();
        // The registry is emptied and the form unbound; a new buildComponents rebuilds the
        // components, but the form must be bound again.
        rowFactory.clear();
        form = null;
    }

    /**
     * Lets the field listener skip events raised while the form is rebound.
     */
    public static boolean isSuspended(BaseFeature feature) {
        return feature.suspended;
    }

    /** Shows the error of the input next to the component. */
    public static void showDetail(BaseFeature feature, TraderException detail, JComponent source) {
        // The dialog is modal, so focus goes back to the source only after the user closes it.
        JOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(source), detail.getMessage(),
                null, JOptionPane.WARNING_MESSAGE);
        source.requestFocusInWindow();
    }

    /** Marks the field as handled and shows the form again, with the focus on the component. */
    public static void showInline(BaseFeature feature, JComponent component, OrderField field) {
        // The field is marked before the form is rebound, so the refresh already sees it handled;
        // focus is requested afterwards, on the refreshed component.
        if (field != null) {
            field.setHandled(true);
        }
        feature.refreshForm();
        if (component != null) {
            component.requestFocusInWindow();
        }
    }
}
