package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import norrivio.Attributes;
import norrivio.attribs.OutsideRth;

import jclient.Order;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

/**
 * The combo box the time in force of an order is edited with. Below the time in force texts it
 * may hold check box lines for the trading hours choices: choosing such a line in the open list
 * flips it and keeps the chosen time in force; the blank line before them cannot be chosen.
 */
public class TifComboBox extends JComboBox {

    public TifComboBox() {
        // Wraps the look's own renderer, so the time in force lines keep their usual drawing.
        setRenderer(new ItemRenderer(getRenderer()));
    }

    @Override
    public void setSelectedItem(Object item) {
        // Ignored, so the blank line can never become the chosen item.
        if (item instanceof BlankComboItem) {
            return;
        }
        if (item instanceof AttributeComboItem) {
            // Only a line chosen in the open list is flipped; stepping through the lines with the
            // list closed leaves them and the chosen time in force as they are.
            if (isPopupVisible()) {
                ((AttributeComboItem) item).toggle();
                // The flip changes only the item, not the model, so the list has to be repainted
                // to show it.
                repaint();
            }
            // Returning keeps the earlier time in force as the chosen item.
            return;
        }
        super.setSelectedItem(item);
    }

    /** The icon of the order's time in force cell: the outside trading hours mark when it is on. */
    public static Icon iconFor(Order order) {
        Attributes attributes = order.getAttributes();
        // An order with no attributes is taken as outside trading hours off.
        if (attributes != null && OutsideRth.INSTANCE.isSet(attributes)) {
            return ImageCatalog.OUTSIDE_RTH.getIcon();
        }
        return null;
    }

    /**
     * The tooltip over the outside trading hours mark: when the stop of a stop order is watched,
     * else when the order becomes active, else what outside trading hours means.
     */
    public static String tooltipFor(Order order, String stopText, String eventText) {
        // The stop text counts only for stop order types. An empty text falls through to the next
        // choice.
        if (order.getOrderType() != null && order.getOrderType().isStopType() && StringUtils.isNotEmpty(stopText)) {
            return Language.format("OutsideRTH_Enabled_Stop_Tip", new String[] { stopText });
        }
        if (StringUtils.isNotEmpty(eventText)) {
            return Language.format("OutsideRTH_Enabled_Tip", new String[] { eventText });
        }
        return ActionTags.OUTSIDE_RTH_HELP.getText();
    }

    /** Draws the check box lines as check boxes and the other lines as the list draws them. */
    private static class ItemRenderer implements ListCellRenderer {
        private final ListCellRenderer base;
        /**
         * One check box is reused for every check box line, and is set up again on each call.
         */
        private final JCheckBox checkBox = new JCheckBox();

        ItemRenderer(ListCellRenderer base) {
            // A fallback for a combo box that has no renderer.
            this.base = base != null ? base : new DefaultListCellRenderer();
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean cellHasFocus) {
            if (!(value instanceof AttributeComboItem)) {
                return base.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
            AttributeComboItem item = (AttributeComboItem) value;
            checkBox.setText(item.toString());
            checkBox.setSelected(item.isChecked());
            // The font and colours are taken from the list, so the check box lines match the other
            // lines.
            checkBox.setFont(list.getFont());
            checkBox.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            checkBox.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
            return checkBox;
        }
    }
}
