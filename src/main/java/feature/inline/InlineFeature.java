/*
 * Binds an InlineModel to an inline list panel shown inside a table row. The constructor registers
 * a listener on the model, which dispose removes again. Model events reach handleModelEvent, which
 * refreshes the table row on invalidation and on order-state changes. Validation walks the form's
 * components and stops at the first failing field, and buildItems has subclasses fill the row's
 * items using freshly built render settings.
 */
package feature.inline;

import feature.details.common.BaseFeature;
import feature.details.order.OrderField;
import feature.details.order.ui.ChildRegistry;
import feature.details.order.ui.OrderComponent;
import feature.details.order.ui.OrderListener;
import feature.details.order.ui.OrderPanel;
import feature.details.order.ui.RenderContext;

import java.awt.Font;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ColumnRow;

import jfix.FixOrderState;

import belvalio.OrderWizardMode;

import jtable.basic.TableFlags;
import jtable.inline.InlineTableModel;

import veldaren.plaf.JtsTableUI;

import jutils.StringUtils;
import jutils.health.HealthMonitor;

import trader.common.SwingUiUtils;
import trader.common.TraderException;

import obtator.jutils.thread.DelayedTask;

public abstract class InlineFeature extends BaseFeature {
    /**
     * Data model hash seen at the last refresh triggered by a state change; it starts at 0.
     */
    private long lastHash;
    /**
     * State seen at the previous ORDER_STATE event, starting at INITIAL.
     */
    private FixOrderState orderState;
    /**
     * When false, validation errors are swallowed; see validateOrders.
     */
    private boolean enabled;
    private final InlineModelListener listener;

    protected void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Assumes the bound form is an InlineListPanel; any other form fails the cast.
     */
    public InlineListPanel getOrderForm() {
        return (InlineListPanel)this.getForm();
    }

    public InlineModel getModel() {
        return (InlineModel)this.getFeatureModel();
    }

    public InlineFeature(InlineModel model) {
        super(model);
        this.orderState = FixOrderState.INITIAL;
        this.enabled = true;
        this.listener = new AttributeWriter(this);
        this.getModel().addListener(this.listener);
        this.getDisplay().setSource(this.getModel().getSizeDisplay());
    }

    protected abstract void initFields(ChildRegistry registry);

    protected abstract void fillItems(RenderContext context, List items, List result);

    @Override
    protected ChildRegistry createRowFactory() {
        return new OrderManager();
    }

    @Override
    protected OrderListener createFieldFactory() {
        return new InlineActionHandler(this);
    }

    @Override
    public void dispose() {
        this.getModel().removeListener(this.listener);
        super.dispose();
    }

    public void bindOrderForm(InlineListPanel orderForm) {
        this.bindPanel((OrderPanel)orderForm);
        // bindPanel runs even for null, but display settings are applied only to a real form.
        if (orderForm == null) {
            return;
        }

        this.applyDisplay(this.getDisplay());
    }

    @Override
    protected void copyOrder(OrderField attr) {
        // The field is written before updateOrder so the update sees its value; the event and
        // notifyChanged follow.
        attr.writeTo(this.getModel().getDataModel());
        this.getModel().updateOrder(this.getModel().getDataModel());
        this.getModel().fireEvent(InlineModelEvent.EventType.INLINE_COPY);
        this.notifyChanged();
    }

    @Override
    public OrderWizardMode getWizardMode() {
        return OrderWizardMode.ADVANCED;
    }

    @Override
    public RenderContext createOrderFormSettings() {
        Font font = this.getBaseFont();
        // Reads the form background, so a form must be bound, and a later background change alters
        // the settings built afterwards.
        return new RenderContext(SwingUiUtils.smallerFont(font), true, this.getWizardMode(), this.getOrderForm().getBackground(), SystemColor.controlText, JtsTableUI.HIGHLIGHT_COLOR);
    }

    public List buildItems(List items) {
        List list = new ArrayList();
        // An inactive model yields an empty list, and fillItems is not called.
        if (!this.getModel().isActive()) {
            return list;
        } else {
            this.fillItems(this.createOrderFormSettings(), items, list);
            return list;
        }
    }

    @Override
    protected void validateOrders() throws TraderException {
        InlineListPanel p = this.getOrderForm();
        if (p != null) {
            // With no items or no data model there is nothing to validate.
            if (this.getOrderForm().getItems() == null) {
                return;
            }

            if (this.getModel().getDataModel() == null) {
                return;
            }

            Iterator iterator = this.getOrderForm().getItems().iterator();

            while(iterator.hasNext()) {
                OrderComponent comp = (OrderComponent)iterator.next();
                OrderField field = comp.getOrder();
                if (field != null) {
                    try {
                        field = comp.getOrder();
                        // Inactive fields are skipped without validation.
                        if (!field.isActive()) {
                            continue;
                        }

                        field = comp.getOrder();
                        field.validate(this.getModel().getDataModel());
                    } catch (TraderException ex) {
                        // with validation disabled the error is ignored
                        if (this.enabled) {
                            // The error is shown on the failing component and rethrown, so later
                            // components are not validated.
                            TableFlags.flag = true;
                            this.getOrderForm().showError(comp.createError(ex));
                            throw ex;
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onFeaturesChanged() {
        this.getModel().fireEvent(InlineModelEvent.EventType.ENABLED_FEATURES);
    }

    @Override
    protected void onConfigurationChanged() {
    }

    public void handleModelEvent(InlineModelEvent event) {
        switch(event.getType()) {
        case INVALIDATE_ALL:
            // Only rows of an InlineTableModel that has a table and a matching row are refreshed;
            // the row is redrawn now and again through a Connection task scheduled with a delay of
            // 10.
            if (this.getTableModel() instanceof InlineTableModel) {
                TableFlags table = ((InlineTableModel)this.getTableModel()).getTable();
                if (table != null) {
                    ColumnRow row = this.getTableModel().findRow(this.getRowKey());
                    if (row == null) {
                        return;
                    }

                    table.refreshRow(row, false, HealthMonitor.current());
                    DelayedTask.schedule(10, new Connection(this, row, table));
                }
            }
            return;
        case ORDER_STATE:
            break;
        // All other event types are ignored.
        default:
            return;
        }

        FixOrderState newState = this.getModel().getDataModel().getState();
        // the row is refreshed once when the order moves on from one of the earlier states
        boolean refreshData = (this.orderState == FixOrderState.PRE_SUBMITTED || this.orderState == FixOrderState.SUBMITTING)
                && (newState == FixOrderState.SUBMITTED || newState == FixOrderState.WORKING || newState == FixOrderState.ACKNOWLEDGED);
        this.orderState = newState;
        // The refresh also needs a changed hash: SUBMITTING to WORKING with a new hash queues
        // ColumnOwner on the event thread, while a repeat with the same hash does not.
        if (refreshData && this.lastHash != this.getModel().getDataModel().getHash()) {
            this.lastHash = this.getModel().getDataModel().getHash();
            SwingUtilities.invokeLater(new ColumnOwner(this));
        }

        // Runs for every ORDER_STATE event, whether or not the data refresh above fired.
        this.refreshOrderPanel();
    }

    private void refreshOrderPanel() {
        if (this.getTableModel() instanceof InlineTableModel) {
            TableFlags table = ((InlineTableModel)this.getTableModel()).getTable();
            if (table != null) {
                ColumnRow row = this.getTableModel().findRow(this.getRowKey());
                if (row != null) {
                    // Runs only when the row is found, handing a BulkQuery to StringUtils.execute.
                    StringUtils.execute(new BulkQuery(this, table, row));
                }
            }

        }
    }
}
