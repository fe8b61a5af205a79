/*
 * Renders an order-status column that cannot be sorted or edited and is always required.
 * renderCell chooses the cell text in one of three ways and then lets the order's renderer style
 * the label. getTooltip delegates to the static getStatusText. That method and renderCell both use
 * buildStatusHtml, which gives plain text for table cells and an HTML block with the event label
 * and reason for tooltips. Every path reads the shared appContext configuration on each call.
 */
package jcolumn.composite;

import feature.activitymonitor.ui.ActivityRow;
import feature.market.MarketFormat;

import norrivio.attribs.history.CompletedEventType;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import tordenex.BasketRow;

import jclient.ColumnRow;
import jclient.Order;
import jclient.OrderRow;
import jclient.QuoteRow;
import jclient.AppContext;

import jcolumn.Layout;
import jcolumn.NonEditableOrderColumn;
import jcolumn.ColumnCategory;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.jtsrow.TableRow;

import jutils.StringUtils;

import jcolumn.model.DisplayModel;
import jcolumn.model.ColumnTextFactory;

import scanner.ScannerRow;

import trader.common.tag.Tags;

/**
 * Status column renderer with simplified display of the order status
 *
 */
public class PlainStatusColumn extends NonEditableOrderColumn {

    @Override
    public boolean isSortable() {
        return false;
    }
   
	@Override
	public boolean isEnabledFor(TableRow row) {
		return false;
	}
	
    @Override
    public boolean isRequired() {
        return true; 
    }
	
	/**
	 * The configuration is read on each call, so a change to the setting takes effect at the next
	 * render or tooltip.
	 */
	private static boolean isStatusShown() {
		return appContext().getConfig().isStatusEnabled();
	}
	
	/**
	 * Fixes width and right alignment here; initColumn later passes the same id 3301 to its
	 * superclass instead of the flags argument.
	 */
	public PlainStatusColumn() {
	    super(3301, ColumnCategory.ORDER);
        m_width = 40;
        m_alignment = SwingConstants.RIGHT;
	}
	
	/**
	 * Chains to the no-arg constructor so that the id, width and alignment are set before the
	 * display model.
	 */
	public PlainStatusColumn(DisplayModel displayModel){
	    this();
	    setDisplayModel(displayModel);
	}
	
	@Override
	public void initColumn(AppContext ctx, Layout layout, int flags) {
		super.initColumn(ctx, layout, 3301);
		m_headerName = Tags.PLAIN_STATUS.getLabel();
		m_tooltip = Language.translate("Column_Tip_27");
	}
	
	@Override
	public void renderCell(ColumnedTableModel columnedTableModel, Object row, Component c, boolean focus, boolean selected) {
		// The row must be a ColumnRow. When it has no order, the component's text and styling are
		// not touched at all.
		ColumnRow columnRow = (ColumnRow) row; 
		Order order = getOrder(columnRow);
		if (order != null) {
			JLabel statusLabel = (JLabel) c;
			statusLabel.setHorizontalAlignment(m_alignment);
			
	        // Branches are checked in order: enabled and applicable status first, then scanner
	        // rows with a non-empty status code, and otherwise the factory's default text.
	        if (isStatusShown() && isStatusApplicable(columnedTableModel, order)) {
                // Display status for regular orders and other rows representing orders
                statusLabel.setText(buildStatusHtml(columnRow, order, true, getDisplayModel()));
	        } else if (columnRow instanceof ScannerRow && StringUtils.isSet(order.getStatusCode())) {
                // Scanner rows show the market-formatted status code
                statusLabel.setText(MarketFormat.format(columnRow.getInstrument().getMarket().getCode(), order.getStatusCode(), columnRow.getInstrument().getAccount().getCurrency(), true));
	        }else{
	            statusLabel.setText(ColumnTextFactory.forRow(columnRow).getText(columnRow, getDisplayModel()));
	        }
			// The renderer runs after every branch, so its theme-based styling applies to
			// whichever text was set.
			order.getRenderer().render(statusLabel, order, appContext().getTheme());
		}
	}

    @Override
    public String getTooltip(ColumnedTableModel columnedTableModel, Object row, MouseEvent event) {
		return getStatusText(columnedTableModel, getOrder((ColumnRow) row), row, getDisplayModel());
	}
	
	public static String getStatusText(ColumnedTableModel columnedTableModel, Order order, Object row, DisplayModel displayModel) {
		String text = null;
		// Tooltip text exists only when the user setting shows status, the row is a pending
		// OrderRow and the order is non-null; in every other case it is null.
		if(appContext().getSession().getUserSettings().isShowStatus() && row instanceof OrderRow && ((OrderRow)row).isPending() && order != null) {
			// Applicable status gets the HTML form with useTableCell false; otherwise the
			// renderer's plain description is used.
			if (isStatusShown() && isStatusApplicable(columnedTableModel, order))
				return buildStatusHtml((ColumnRow) row, order, false, displayModel);
			else
				text = order.getRenderer().describe(order);	
		}
		return text; 
	}
    
    public static boolean isStatusApplicable(ColumnedTableModel columnedTableModel, Order order) {
        // For BasketRow, QuoteRow or ActivityRow models, the status applies when the order is
        // cancellable; for any other model it applies when the order is modifiable.
        return (columnedTableModel instanceof BasketRow || columnedTableModel instanceof QuoteRow || columnedTableModel instanceof ActivityRow)
            ? order.isCancellable() : order.isModifiable();
    }
	
	
	/**
	 * With useTableCell true, the result is just the factory text, or null when that text is
	 * empty.
	 */
	public static String buildStatusHtml(ColumnRow row, Order order, boolean useTableCell, DisplayModel displayModel) {
		ColumnTextFactory factory = ColumnTextFactory.forRow(row);
	   	String txt = factory.getText(row, displayModel);
		
	   	StringBuilder sb = new StringBuilder();
		if (StringUtils.hasText(txt)) 
			sb.append(txt);
		// Outside a table cell the status details are added as html
		if (!useTableCell) { 
			CompletedEventType eventType = order.getStatus().getEventType();
			String s = eventType == null ? null : CompletedEventType.tag(eventType).getLabel();
			if (StringUtils.hasText(s)) {
				// When the factory text is present, the STATUS label with a ":" suffix is put in
				// front of it, followed by a line break. For example, text "T", event label "L"
				// and reason "R" give html wrapping "<status label>:T<br>L:<br>R".
				if (sb.length() > 0) {
					sb.insert(0, Tags.STATUS.getLabelWithSuffix(":"));
					sb.append("<br>");
				}
				// A FILLED label is skipped when factory text already exists, but it is shown when
				// it would be the only content.
				if (sb.length() == 0 || eventType != CompletedEventType.FILLED) {
					if (eventType == CompletedEventType.CANCELLED_BY_USER){
					    // For a user cancellation that carries a reject message, the plain event
					    // label is replaced by the formatted message.
					    if (StringUtils.hasText(order.getRejectMessage()) ) {
							    s = Tags.CANCELLED_WITH_MESSAGE.format(new String[]{order.getRejectMessage()});
						}
					}
					sb.append(s);					
				} 
			}
			s = order.getStatus().getReason();
			if (StringUtils.hasText(s)) {
				if (sb.length() > 0)
					sb.append(":<br>");
				// The reason is cut to 80 characters, so a long reason cannot stretch the tooltip.
				sb.append(StringUtils.truncate(s,80, false));
			}
			if (sb.length() > 0) {
				sb.insert(0, "<html>");
				sb.append("</html>");
			}
		}
		// An empty builder gives null, so callers never receive an empty string.
		if (sb.length() > 0)
			txt = sb.toString();
		else
			txt = null;
		return txt;
	}	
}
