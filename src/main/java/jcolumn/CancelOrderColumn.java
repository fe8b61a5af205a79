/*
 * Renders a cancel button cell for each order row and routes a click to the matching cancel or
 * restore action. handleClick ignores clicks during a scanner batch update, on rows without an
 * order, and clicks taken up by an open editing cell or a pending release. It then dispatches by
 * table model type and order state: blotter models and panel-managed orders use their own
 * handlers, restorable orders in the activity monitor are restored, and cancellable orders go
 * through the hotkey handler. renderCell sets the label text and the client properties the button
 * look depends on, borrowing configureEditor to compute the surrounding background.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import feature.activitymonitor.ui.ActivityMonitorTableModel;
import feature.blotter.BlotterOrdersPanel;
import feature.blotter.BlotterTable;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Order;

import jcolumn.model.ResolveTarget;

import jfix.FixOrder;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionMode;
import pelbetec.selection.Selections;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TextRenderer;

import jutils.ComponentStyler;
import jutils.StringUtils;

import scanner.ScannerTableModel;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

public class CancelOrderColumn extends ButtonOrderColumn {

    /**
     * Reuses TransOrderColumn's renderer instead of defining one for this column.
     */
    public static final TextRenderer textRenderer = TransOrderColumn.TEXT_RENDERER;

    public CancelOrderColumn() {
        // setup passes this same id, 3320, to super.setup, so the two values must change together.
        super( 3320, ColumnCategory.ORDER_ACTIONS );
        setWidth(50);
    }

    /**
     * Builds a throwaway JButton and styles it with ComponentStyler, so the cell's button colours
     * follow the application's button styling at the time setup runs.
     */
    private void initColors() {
        JComponent b = new JButton();
        ComponentStyler.applyStyle(b);
        setButtonForeground(b.getForeground());
        setButtonBackground(b.getBackground());
    };

    /**
     * Calls the no-argument constructor first, so the id, category and width are in place before
     * the resolve target is set.
     */
    public CancelOrderColumn(ResolveTarget target) {
        this();
        setResolveTarget(target);
    }

    @Override
    public void setup(AppContext context, Layout layout, int flags) {
        // The flags argument is not forwarded; the fixed column id from the constructor is passed
        // instead.
        super.setup(context, layout, 3320);
        m_headerText = Language.getString( "Cancel");
        m_tooltip = Language.getString( "Column_Tip_31");
        initColors();
    };

    @Override
    public void handleClick(ColumnedTableModel m, Object obj, MouseEvent e) {
        final ColumnRow row = (ColumnRow)obj;
        // Only a ScannerTableModel can block clicks; every other model counts as not updating.
        final boolean batchUpdate = (m instanceof ScannerTableModel)
                ? ((ScannerTableModel)m).isUpdateInProgress()
                : false;
        if (batchUpdate) {
            StringUtils.log("Can't click - update in progress");
            return;
        }

        Order order = getOrder(row);
        if (order == null)
            return;

        // A click that ends an in-cell edit only removes the editor and resets the release state;
        // it never cancels anything.
        if(removeEditingCell(m, obj)) {
            clearReleased();
            return;
        }
        else {
            // When a release is pending, the click is dropped and the flag is cleared at the end;
            // only a click with no pending release reaches the dispatch below.
            if (!isReleasedFor(obj)) {
                HotkeyHandler h = HotkeyAction.getHandler(e);
                // Order of checks matters: a BlotterTable model takes every click, whatever the
                // order's state, before the restore and cancel checks run.
                if ( m instanceof BlotterTable ) {
                    ((BlotterTable)m).onCancelColumnClicked();
                    return;
                }
                // Restorable orders in the activity monitor are restored, not cancelled; with no
                // hotkey handler the click does nothing.
                if ( order.isRestorable() && m instanceof ActivityMonitorTableModel) {
                    if ( h != null)
                        h.restoreOrder( order);
                    return;
                }
                if ( order.isPanelManaged() && m instanceof BlotterOrdersPanel) {
                    ((BlotterOrdersPanel)m).onCancelColumnClicked();
                    return;
                }
                // A non-cancellable order falls through to the return below with no action.
                if( order.getState().isCancellable() ) {
                    final HotkeyHandler hkh = HotkeyAction.getHandler(e);
                    if ( hkh != null) {
                        SelectionMode mode = HotkeyAction.getSelectionMode(e);
                        // Wraps this single order in a selection that uses the event's selection
                        // mode and lets the handler process it like a hotkey.
                        hkh.processSelection(Selections.of(order, mode), true, mode);
                        return;
                    }
                    StringUtils.warn("can't locate hotkey handler, falling back to the old way");
                    // Used only when the event yields no hotkey handler; the order controller
                    // cancels the order directly.
                    getContext().getOrderController().cancelOrder( order);
                }
                return;
            }
            clearReleased();
        }
    }

    @Override
    public void configureEditor(ColumnRow row, boolean selected, Component component) {
        // Rows without an order keep whatever colours the component already has.
        if (getOrder( row) == null)
            return;
        applyCancelState(component, getOrder( row));
    }

    public void applyCancelState(Component component, FixOrder order) {
        // Only cancellable orders receive the button colours; other orders keep the component's
        // current colours.
        if (order.getState().isCancellable())
            applyButtonColors(component);
    }

    @Override
    public void renderCell(ColumnedTableModel m, Object obj, Component component, boolean selected, boolean focused) {
        ColumnRow row = (ColumnRow) obj;

        Order order = getOrder( row );

        JLabel l = (JLabel) component;
        final boolean batchUpdate = (m instanceof ScannerTableModel)
                ? ((ScannerTableModel)m).isUpdateInProgress()
                : false;

        if (batchUpdate || order == null)
            l.setText("");
        else {
            // The full cancel text is displayed; the short form is stored under "abbrText" for
            // narrow cells.
            l.setText(order.getCancelText(true));
            l.putClientProperty("abbrText", order.getCancelText(false));

            if (l.getFont() != null) {
                FontMetrics fm = l.getFontMetrics(l.getFont());
                String text = ActionTags.CANCEL_SHORT.getText();
                // The short action tag replaces the order's own short text when it fits the cell.
                // With a 30-pixel tag, a 50-pixel cell uses the tag, while a 30-pixel cell keeps
                // the order's text, because the width test is strict.
                if (fm.stringWidth(text) < component.getBounds().width){
                    l.putClientProperty("abbrText", text);
                }
            }
        }

        // "pressedIn" follows the press state only for a cancellable order. A missing row, a
        // missing order or a non-cancellable state all set pressedIn to false and disable to "1".
        if (row != null) {
            final Order theOrder = getOrder( row );
            if (theOrder == null) {
                l.putClientProperty("pressedIn", Boolean.FALSE);
                l.putClientProperty("disable", "1");
            }
            else if ( getOrder( row ).getState().isCancellable()) {
                l.putClientProperty("pressedIn", isPressedFor(obj));
                l.putClientProperty("disable", "");
            }
            else {
                l.putClientProperty("pressedIn", Boolean.FALSE);
                l.putClientProperty("disable", "1");
            }
        }
        else {
            l.putClientProperty("pressedIn", Boolean.FALSE);
            l.putClientProperty("disable", "1");
        }

        // configureEditor may recolour the background. The resulting colour is kept as "aroundBg"
        // and the original background is restored, so the cell itself keeps its own background.
        Color bc = component.getBackground();
        configureEditor(row, selected, component);

        l.putClientProperty("aroundBg", component.getBackground());
        component.setBackground( bc );
    }

    @Override
    public boolean isRequired() {
        // Always required in the layout named "Activity Monitor Orders"; in other layouts the
        // superclass decides.
        if ("Activity Monitor Orders".equals( m_layout.getName()))
            return true;
        return super.isRequired();
    }
}
