/*
 * Table-row component hosting an inline order form with an optional toolbar. initialize builds the
 * parts through the abstract factory methods, creating the feature only after the model is
 * initialised, then lays them out, binds the form to the feature and starts listening to the
 * model. The table drives it through applyRow, row-index and font callbacks, and moving focus
 * within the row first validates the field being left.
 */
package feature.inline;

import feature.details.order.ui.RenderContext;
import feature.details.order.ui.OrderComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import jclient.RowData;

import jtable.inline.InlineTableComponent;
import jtable.layout.InputAcceptingModel;

import jutils.Colors;

import trader.common.document.DocumentComponent;

public abstract class InlinePanel extends JPanel implements DocumentComponent, InlineTableComponent, InlineComponent {
    private InlineListPanel orderForm;
    private InlineToolbarPanel panel;
    private InlineModel model;
    private InlineFeature feature;
    /**
     * Listener on the model, registered at the end of layoutPanels.
     */
    private final InlineModelListener listener;

    protected abstract InlineListPanel createOrderForm();

    protected abstract InlineToolbarPanel createPanel();

    protected abstract InlineModel createModel();

    protected abstract InlineFeature createFeature();

    public InlineModel getModel() {
        return this.model;
    }

    public InlineListPanel getOrderForm() {
        return this.orderForm;
    }

    public InlineFeature getFeature() {
        return this.feature;
    }

    public InlinePanel() {
        this.listener = new InverseFormat(this);
    }

    public void initialize() {
        this.orderForm = this.createOrderForm();
        // createPanel may return null; every toolbar use below is guarded.
        this.panel = this.createPanel();
        this.model = this.createModel();
        this.model.init();
        this.feature = this.createFeature();
        this.layoutPanels(this.feature);
    }

    private void layoutPanels(InlineFeature feature) {
        this.orderForm.setFeature(feature);
        if (this.panel != null) {
            this.panel.setFeature(feature);
        }

        this.orderForm.makeTransparent();
        if (this.panel != null) {
            this.panel.makeTransparent();
        }

        // The toolbar goes at the top of its own panel, which sits east of the form.
        JPanel orderPanel = new JPanel(new BorderLayout());
        if (this.panel != null) {
            orderPanel.add(this.panel, BorderLayout.NORTH);
        }

        JPanel wrapper = new JPanel(new BorderLayout());
        wrapper.add(this.orderForm, BorderLayout.CENTER);
        if (this.panel != null) {
            wrapper.add(orderPanel, BorderLayout.EAST);
        }

        // The wrapper is laid out along the text line.
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        this.add(wrapper);
        this.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 0));
        // Binding happens after the form has its feature and layout, and before model events are
        // listened to.
        feature.bindOrderForm(this.orderForm);
        orderPanel.setOpaque(false);
        wrapper.setOpaque(false);
        this.setOpaque(true);
        // Focus traversal stays inside this row, so the first, last, next and previous lookups
        // below cover only its components.
        this.setFocusCycleRoot(true);
        this.model.addListener(this.listener);
    }

    public void destroy() {
        // The panels are detached from the feature first; then the feature is disposed, and the
        // model is destroyed after it.
        this.orderForm.clearFeature();
        if (this.panel != null) {
            this.panel.clearFeature();
        }

        this.feature.dispose();
        this.model.destroy();
        this.orderForm.removeAll();
    }

    public void bindInput(InputAcceptingModel model) {
        this.feature.setInputModel(model);
    }

    public void applyRow(RowData row) {
        // A null row is ignored, and the previous row data is kept.
        if (row != null) {
            this.feature.getModel().setRowData(row);
        }
    }

    public void onSystemFontChanged() {
        this.model.fireEvent(InlineModelEvent.EventType.SYSTEM_FONT);
    }

    private void applyRowBackground() {
        int rowIndex = this.model.getRowIndex();
        // A negative index means the row has no position yet, and nothing is restyled.
        if (rowIndex < 0) {
            return;
        }

        Color color = Colors.ROW_BACKGROUND;
        // Odd rows take the table model's adjusted colour when a table model exists; even rows use
        // the plain row colour.
        if (rowIndex % 2 == 1) {
            if (this.feature.getTableModel() != null) {
                color = this.feature.getTableModel().adjustColor(color);
            }

            this.setBackground(color);
            this.orderForm.setBackground(this.getBackground());
        } else {
            this.setBackground(color);
            this.orderForm.setBackground(this.getBackground());
        }

        // Built after the background is set because the settings read the form background; each
        // OrderComponent child is then restyled with them.
        RenderContext settings = this.feature.createOrderFormSettings();

        for(int i = 0; i < this.orderForm.getComponentCount(); ++i) {
            Component c = this.orderForm.getComponent(i);
            if (c instanceof OrderComponent) {
                OrderComponent.applyStyleRecursive((OrderComponent)c, settings);
            }
        }

    }

    public void onAddedToTable() {
        this.model.fireEvent(InlineModelEvent.EventType.INLINE_SHOWN);
    }

    public void onRowIndexChanged(int row) {
        this.model.onRowIndexChanged(row);
    }

    public void refresh() {
        this.feature.refreshForm();
    }

    public Component firstComponent() {
        return this.getFocusTraversalPolicy().getFirstComponent(this);
    }

    public Component lastComponent() {
        return this.getFocusTraversalPolicy().getLastComponent(this);
    }

    public void moveFocusForward(Component current) {
        Component next = this.getFocusTraversalPolicy().getComponentAfter(this, current);
        if (next != null) {
            // Focus moves only when there is a next component and the current field passes
            // validation; otherwise it stays put.
            if (!this.feature.validateField(current)) {
                return;
            }

            next.requestFocus();
        }

    }

    public void moveFocusBackward(Component current) {
        Component prev = this.getFocusTraversalPolicy().getComponentBefore(this, current);
        if (prev != null) {
            if (!this.feature.validateField(current)) {
                return;
            }

            prev.requestFocus();
        }

    }

    public void focusToolbar() {
        if (this.panel != null) {
            // Acts only when a toolbar exists.
            this.panel.getToolbarComponent().requestFocus();
        }

    }
}
