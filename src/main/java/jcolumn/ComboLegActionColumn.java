/*
 * Shows a non-editable button column for order rows that labels a combo order's leg with a short
 * buy, sell or leg-state code, colours the button by order status, passes clicks on active orders
 * to a hotkey handler, and builds an HTML tooltip listing every combo leg with its action.
 * renderCell sets the label text through getSideTag and then calls updateColors, which reads the
 * order's active flag and status code and hands them to applyColors. getTooltipText uses
 * getSideText for the longer per-leg wording. Much of the branching depends on the shared static
 * Column.flowFlag, and the notes below follow the path where that flag is clear.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jalrorio.LegActionLabels;

import jfix.SecurityType;

import pelbetec.HotkeyAction;

import jtable.basic.ColumnedTableModel;

import jutils.Colors;
import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;
import trader.order.OrderStatus;
import trader.order.entry.OrderEntrySource;

/**
 * Column id 3300 in the ORDER category: every cell is drawn as an enabled button, but the cell
 * never enters editing.
 */
public class ComboLegActionColumn
    extends ButtonOrderColumn
    implements DontObfuscate
{

    @Override
    public boolean isCellEditable(ColumnedTableModel model)
    {
        return false;
    }

    @Override
    public boolean isButtonEnabled(ColumnRow row, ColumnedTableModel model)
    {
        return true;
    }

    public ComboLegActionColumn()
    {
        super(3300, ColumnCategory.ORDER);
        // Width 40 and alignment 0, which renderCell applies to the label; 0 is
        // SwingConstants.CENTER.
        m_width = 40;
        m_alignment = 0;
    }

    @Override
    public void setup(AppContext appcontext, Layout layout, int i)
    {
        // The passed id i is ignored, so setup always registers under 3300, the same id the
        // constructor uses.
        super.setup(appcontext, layout, 3300);
    }

    @Override
    public void handleMouseClick(ColumnedTableModel model, Object row, MouseEvent mouseevent)
    {
        boolean flowFlag = Column.flowFlag;
        Order order = ((ColumnRow)row).getOrder();
        // Rows without an order ignore the click.
        if(!flowFlag && order == null)
            return;
        // Only active orders react; the handler is looked up from the mouse event itself and is
        // told the order came from a column button.
        if(OrderStatus.isActive(order))
        {
            HotkeyHandler handler = HotkeyAction.findHandler(mouseevent);
            if(flowFlag || handler != null)
            {
                handler.handle(order, OrderEntrySource.COLUMN_BUTTON);
                if(!flowFlag)
                    return;
            }
            // Reached when no handler matched: the click is only logged and the order is left
            // untouched.
            StringUtils.log("can't locate hotkey handler, falling back to the old way");
        }
    }

    @Override
    public void updateColors(ColumnRow row, boolean selected, Component component)
    {
        Order order = row.getOrder();
        applyColors(component, OrderStatus.isActive(order), OrderStatus.getStatusCode(order));
    }

    /**
     * With Column.flowFlag clear, all cases use white text: inactive orders get INACTIVE_BUTTON,
     * active orders with status code 5 get PENDING_BUTTON, and any other active status gets
     * ACTIVE_BUTTON. Example: active with status 5 sets state to 5, so the pending colours are set
     * and the method returns.
     */
    private void applyColors(Component component, boolean active, int statusCode)
    {
        boolean flowFlag = Column.flowFlag;
        int state = active ? 1 : 0;
        if(!flowFlag)
        {
            if(state == 0)
            {
                component.setForeground(Color.white);
                component.setBackground(Colors.INACTIVE_BUTTON);
                return;
            }
            // For active orders the status code replaces the 0/1 flag, so the check below compares
            // the real status.
            state = statusCode;
        }
        if(state == 5)
        {
            component.setForeground(Color.white);
            component.setBackground(Colors.PENDING_BUTTON);
            if(!flowFlag)
                return;
        }
        component.setForeground(Color.white);
        component.setBackground(Colors.ACTIVE_BUTTON);
        if(!flowFlag)
            return;
        component.setForeground(Color.white);
        component.setBackground(Colors.INACTIVE_BUTTON);
    }

    @Override
    public void renderCell(ColumnedTableModel model, Object row, Component component, boolean selected, boolean hasFocus)
    {
        ColumnRow columnrow = (ColumnRow)row;
        Order order = columnrow.getOrder();
        // Rows without an order keep whatever the reused component already shows; text and colours
        // are set only for orders.
        if(order != null)
        {
            JLabel label = (JLabel)component;
            label.setHorizontalAlignment(m_alignment);
            // A null combo leg gives null label text through getSideTag.
            label.setText(getSideTag(order.getComboDetails().getLeg(), order.getSide(), OrderStatus.getStatusCode(order)));
            updateColors(columnrow, selected, component);
        }
    }

    @Override
    public String getTooltipText(ColumnedTableModel model, Object obj, MouseEvent event)
    {
        boolean flowFlag = Column.flowFlag;
        Order order = ((ColumnRow)obj).getOrder();
        // Rows without an order and non-combo orders get no tooltip.
        if(!flowFlag && (order == null || !order.isCombo()))
            return null;
        ComboLegs legs = order.getComboLegs();
        // Status codes are read by leg index, so the array needs at least legs.size() entries.
        int statusCodes[] = order.getLegStatus().getCodes();
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("<html><table>");
        stringbuffer.append("<tr>");
        stringbuffer.append(ActionTags.COMBO_LEGS_TITLE.text());
        stringbuffer.append("</tr><br>");
        stringbuffer.append("<tr><th>");
        stringbuffer.append(ActionTags.LEG_HEADER.text());
        stringbuffer.append("</th><th>");
        stringbuffer.append(ActionTags.ACTION_HEADER.text());
        stringbuffer.append("</th></tr>");
        // One table row per leg: its description from the order's side and quantity, then its bold
        // action text from getSideText and that leg's status code.
        for(int i = 0; i < legs.size(); i++)
        {
            stringbuffer.append("<tr><td>");
            stringbuffer.append(legs.get(i).describe(order.getSide(), order.getQuantity()));
            stringbuffer.append("</td><td align=left><b>");
            stringbuffer.append(getSideText(legs.get(i), order.getSide(), statusCodes[i]));
            stringbuffer.append("</b></td>");
            stringbuffer.append("</tr>");
            if(flowFlag)
                return stringbuffer.toString();
        }

        stringbuffer.append("</html></table>");
        return stringbuffer.toString();
    }

    /**
     * Option legs bought relative to the side get a label chosen by leg status 0, 1 or 4, and "???"
     * for any other status; every other leg shows BUY or SELL in upper case.
     */
    private static String getSideText(ComboLeg leg, char side, int statusCode)
    {
        boolean flowFlag = Column.flowFlag;
        boolean buy;
        if(!flowFlag && leg.getSecType() == SecurityType.OPTION)
        {
            buy = leg.isBuy(side);
            if(buy)
            {
                switch(statusCode)
                {
                case 0:
                    return LegActionLabels.PRIMARY[0];
                case 1:
                    return LegActionLabels.PRIMARY[1];
                case 4:
                    return LegActionLabels.SECONDARY[2];
                default:
                    return "???";
                }
            }
            buy = leg.isBuy(side);
        } else
        {
            buy = leg.isBuy(side);
        }
        // The BUY and SELL tags are upper-cased for the tooltip, while getSideTag returns its
        // short codes unchanged.
        return buy ? ActionTags.BUY.text().toUpperCase() : ActionTags.SELL.text().toUpperCase();
    }

    /**
     * Short cell code that mirrors getSideText: bought option legs map status 0, 1 and 4 to
     * BUY_CODE, LEG_STATE_1_CODE and LEG_STATE_4_CODE and any other status to "??", while every
     * other leg shows BUY_CODE or SELL_CODE. With Column.flowFlag clear, a null leg gives null.
     */
    private static String getSideTag(ComboLeg leg, char side, int statusCode)
    {
        boolean flowFlag = Column.flowFlag;
        if(!flowFlag && leg == null)
            return null;
        boolean buy;
        if(!flowFlag && leg.getSecType() == SecurityType.OPTION)
        {
            buy = leg.isBuy(side);
            if(buy)
            {
                switch(statusCode)
                {
                case 0:
                    return ActionTags.BUY_CODE.text();
                case 1:
                    return ActionTags.LEG_STATE_1_CODE.text();
                case 4:
                    return ActionTags.LEG_STATE_4_CODE.text();
                default:
                    return "??";
                }
            }
            buy = leg.isBuy(side);
        } else
        {
            buy = leg.isBuy(side);
        }
        return buy ? ActionTags.BUY_CODE.text() : ActionTags.SELL_CODE.text();
    }
}
