package feature.details.order;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import feature.details.order.components.BaseOrderPanel;
import feature.details.order.components.ComponentListPanel;
import feature.details.order.components.OrderActionPanel;
import feature.details.order.components.OrderHeaderPanel;
import feature.details.order.components.OrderModeFilterPanel;
import feature.details.order.components.OrderRowsPanel;
import feature.details.order.components.OrderStatusPanel;

/**
 * The order card of the order wizard: the header over the step list and the fields of the shown
 * step, with the mode filter, the actions and the status row below. The panels work on the order
 * model attached.
 */
public class OrderView extends JPanel {
    private final OrderHeaderPanel header = new OrderHeaderPanel();
    private final OrderRowsPanel rows = new OrderRowsPanel();
    private final ComponentListPanel fields = new ComponentListPanel();
    private final OrderModeFilterPanel modeFilter = new OrderModeFilterPanel();
    private final OrderActionPanel actions = new OrderActionPanel();
    private final OrderStatusPanel status = new OrderStatusPanel();
    private final BaseOrderPanel[] panels = { header, rows, fields, modeFilter, actions, status };
    private OrderModel model;

    public OrderView() {
        super(new BorderLayout());
        setOpaque(false);
    }

    /** Hands the model to the panels and lays them out; a view takes one model. */
    public void attachModel(OrderModel model) {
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
    }

    /** Detaches the panels from the model; the view is not used again. */
    public void dispose() {
        if (model == null) {
            return;
        }
        for (BaseOrderPanel panel : panels) {
            panel.detachOrderModel();
        }
        model = null;
    }
}
