package feature.details.order;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;
import feature.details.common.ItemDescriptor;

import feature.details.order.components.BaseOrderPanel;
import feature.details.order.components.ComponentListPanel;
import feature.details.order.components.OrderActionPanel;
import feature.details.order.components.OrderHeaderPanel;
import feature.details.order.components.OrderModeFilterPanel;
import feature.details.order.components.OrderRowsPanel;
import feature.details.order.components.OrderStatusPanel;
import feature.details.order.structure.OrderStructure;
import feature.details.order.ui.InputField;
import feature.details.order.ui.RenderContext;
import feature.details.order.ui.TextInputField;

/**
 * The order card of the order wizard: the header over the step list and the fields of the shown
 * step, with the mode filter, the actions and the status row below. The panels work on the order
 * model attached; the fields of the shown step are shown again at each event of the wizard.
 */
public class OrderView extends JPanel {
    private final OrderHeaderPanel header = new OrderHeaderPanel();
    private final OrderRowsPanel rows = new OrderRowsPanel();
    private final ComponentListPanel fields = new ComponentListPanel();
    private final OrderModeFilterPanel modeFilter = new OrderModeFilterPanel();
    private final OrderActionPanel actions = new OrderActionPanel();
    private final OrderStatusPanel status = new OrderStatusPanel();
    /**
     * The array order is the order in which attachModel hands the model to each panel and
     * initialises it.
     */
    private final BaseOrderPanel[] panels = { header, rows, fields, modeFilter, actions, status };
    private OrderModel model;
    /** The editing element of each field of the shown step, made once per field. */
    private final Map<ItemDescriptor, InputField> elements = new HashMap<>();
    /**
     * Kept in a field so dispose removes the very listener that attachModel added.
     */
    private final WizardEventListener fieldsListener = event -> showFields();

    public OrderView() {
        super(new BorderLayout());
        setOpaque(false);
    }

    /** Hands the model to the panels and lays them out; a view takes one model. */
    public void attachModel(OrderModel model) {
        // A second call is ignored, even with another model; the panels stay bound to the first
        // one.
        if (this.model != null) {
            return;
        }
        this.model = model;
        for (BaseOrderPanel panel : panels) {
            panel.setOrderModel(model);
            panel.initComponents();
        }
        JPanel center = new JPanel(new BorderLayout());
        center.setOpaque(false);
        center.add(rows, BorderLayout.WEST);
        center.add(fields, BorderLayout.CENTER);
        JPanel south = new JPanel(new BorderLayout());
        south.setOpaque(false);
        JPanel controls = new JPanel(new BorderLayout());
        controls.setOpaque(false);
        controls.add(modeFilter, BorderLayout.WEST);
        controls.add(actions, BorderLayout.EAST);
        south.add(controls, BorderLayout.NORTH);
        south.add(status, BorderLayout.SOUTH);
        add(header, BorderLayout.NORTH);
        add(center, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        // Registered last, after the panels are set up; no fields show until the first wizard
        // event after attaching.
        model.addOrderListener(fieldsListener);
    }

    /**
     * Shows the fields of the shown step, each bound to the wizard's order; without an order or a
     * step none show.
     */
    private void showFields() {
        OrderStructure step = model.getOrderStructure();
        DataModel session = model.getWizardModel().getOrderSession();
        List<Component> shown = new ArrayList<>();
        // Without a step or a session the list is emptied, which clears any fields shown before.
        if (step != null && session != null) {
            RenderContext context = new RenderContext(getFont(), false, model.getWizardMode(), getBackground(),
                    getForeground(), null);
            for (int i = 0; i < step.getItems().size(); i++) {
                ItemDescriptor item = step.getItems().get(i);
                // Only visible column items get a field; other items of the step are skipped.
                if (item instanceof ColumnDetails && item.isVisible()) {
                    // Made once per item and reused, so each event rebinds the same component
                    // instead of building a new one.
                    InputField field = elements.computeIfAbsent(item, key -> new TextInputField(
                            ((ColumnDetails) key).getAttribute().getLabel(), new JTextField(8)));
                    // Rebound at every event so the field shows the session's current order.
                    field.bindOrder(session, (ColumnDetails) item, context);
                    shown.add(field);
                }
            }
        }
        fields.setItems(shown, false);
    }

    /** Detaches the panels from the model; the view is not used again. */
    public void dispose() {
        // Never attached or already disposed: there is nothing to undo.
        if (model == null) {
            return;
        }
        model.removeOrderListener(fieldsListener);
        for (BaseOrderPanel panel : panels) {
            panel.detachOrderModel();
        }
        // Cleared so a second dispose does nothing; attachModel would then accept a model again.
        model = null;
    }
}
