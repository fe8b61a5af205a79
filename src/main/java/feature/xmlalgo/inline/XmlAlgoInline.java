package feature.xmlalgo.inline;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jtable.layout.InputAcceptingModel;

import jutils.StringUtils;

import trader.common.SwingUiUtils;

import feature.inline.InlineComponent;

/**
 * The inline row under an algo order: the parameters of the algo that works it, edited in place.
 */
public class XmlAlgoInline extends JPanel implements InlineComponent {
    private final JTextField paramsField = new JTextField(30);
    private InputAcceptingModel tableModel;
    private Order order;

    /** Whether the row's order is worked by an algo that has parameters. */
    public static boolean supports(ColumnRow row) {
        Order order = row == null ? null : row.getOrder();
        // Orders that are not algos, or whose parameters fail hasText, get no inline row.
        return order != null && order.isAlgo() && StringUtils.hasText(order.getAlgoParams());
    }

    public void build() {
        setLayout(new BorderLayout(5, 0));
        setOpaque(false);
        add(new JLabel("Algo"), BorderLayout.WEST);
        add(paramsField, BorderLayout.CENTER);
        // Pressing Enter in the field applies the text; typing alone changes nothing on the order.
        paramsField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                apply();
            }
        });
    }

    /** Gives the order the parameters typed, and has its row redrawn. */
    void apply() {
        // Without an order, the typed text is dropped.
        if (order == null) {
            return;
        }
        order.setAlgoParams(paramsField.getText());
        if (tableModel != null) {
            // This refreshes every row of the table, not only this order's row.
            tableModel.fireTableDataChanged();
        }
    }

    public void setTableModel(InputAcceptingModel model) {
        this.tableModel = model;
    }

    public void setOrder(Order order) {
        this.order = order;
        // A null order empties the field.
        paramsField.setText(order == null ? "" : order.getAlgoParams());
    }

    public void refreshFont() {
        Font font = AppContext.getInstance().getUiSettings().getTableFont();
        if (font != null) {
            // When no table font is set, the current fonts stay.
            SwingUiUtils.applyFontRecursively(font, this);
        }
        repaint();
    }

    public void destroy() {
        // This drops references only. The field's listener stays, and apply does nothing until
        // setOrder is called again.
        order = null;
        tableModel = null;
    }
}
