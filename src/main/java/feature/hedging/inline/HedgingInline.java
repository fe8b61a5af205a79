package feature.hedging.inline;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jtable.layout.InputAcceptingModel;

import trader.common.SwingUiUtils;

import feature.inline.InlineComponent;

/**
 * The inline row under an order that carries its hedge inline: the hedge type and size of that
 * order, edited in place.
 */
public class HedgingInline extends JPanel implements InlineComponent {
    private InputAcceptingModel tableModel;
    private Order order;
    private InlineHedging editor;

    /** Whether the row's order carries its hedge inline. */
    public static boolean supports(ColumnRow row) {
        // A null row, or a row without an order, is not supported.
        Order order = row == null ? null : row.getOrder();
        return order != null && order.isInlineHedging();
    }

    public void build() {
        setLayout(new BorderLayout());
        setOpaque(false);
    }

    public void setTableModel(InputAcceptingModel model) {
        this.tableModel = model;
    }

    InputAcceptingModel getTableModel() {
        return tableModel;
    }

    /** Shows the hedge of the order; the editor is made for the first order given. */
    public void setOrder(Order order) {
        this.order = order;
        // The editor is made only once; later calls just change the order field.
        if (editor == null && order != null) {
            // The anonymous subclass reads the current order field on each call, so setting
            // another order switches what the editor edits.
            editor = new InlineHedging() {
                protected Order getOrder() {
                    return HedgingInline.this.order;
                }
            };
            editor.initialize();
            add(editor.getPanel(), BorderLayout.CENTER);
            // Fonts are applied after the editor is added, so its fields also get the table font.
            refreshFont();
            revalidate();
        }
    }

    public void refreshFont() {
        Font font = AppContext.getInstance().getUiSettings().getTableFont();
        // Without a table font the current fonts stay, but the panel still repaints.
        if (font != null) {
            SwingUiUtils.applyFontRecursively(font, this);
        }
        repaint();
    }

    public void destroy() {
        if (editor != null) {
            // The editor is destroyed before its panel is removed; a later setOrder builds a new
            // one.
            editor.destroy();
            editor = null;
        }
        removeAll();
        order = null;
        tableModel = null;
    }
}
