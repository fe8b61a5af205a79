/*
 * Shows each row's contract exchange, or nothing when the row is not accepted or the contract
 * hides its exchange. Rows routed to SMART get an icon in the cell and a tooltip listing the
 * contract's valid exchanges in sorted order. Moving the mouse over such a row asks the shared
 * tooltip manager to show the tip at once. getValue, the icon, the tooltip and getExchangeText all
 * go through the same visibility check, so they agree on which rows count as shown.
 */
package jcolumn;

import norrivio.attribs.holder.ExchangeHolder;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.TableCellRenderer;

import jclient.ColumnRow;
import jclient.AppContext;
import jclient.Contract2;

import jcolumn.sort.SortSpec;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TextRenderer;

import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

class OrderExchColumn extends SharedOrderColumn {
	
	/**
	 * Shared by all instances and returned for any sort spec.
	 */
	private final static Comparator comparator = new ExchangeComparator(); 
    OrderExchColumn() {
        super( 3010 );
        m_width = 60;
        tag = ActionTags.EXCHANGE.getKey(); // tag
        tip = Language.get( "Column_Tip_3"); // tip
    }
    
    @Override
    public void initialize( AppContext context, Layout selector, int newId ) {
        // The newId argument is ignored in favour of 3010.
        super.initialize(context, selector, 3010);
    }

    private static boolean isExchangeShown(ColumnRow cr, boolean anyRow) {
        // Rows of type 7 skip the row check
        if (cr.getRowType() != 7 && !acceptsRow((Object) cr, anyRow)) {
            return false;
        }
        return !Contract2.isExchangeHidden(cr.getContract());
    }
    
    @Override
    public final Object getValue( ColumnRow row ) {
    	 return formatExchange(row, false);
    }
    
    private static String formatExchange( ColumnRow cr, boolean anyRow ){
    	Contract2 contract = cr.getContract();
    	 return isExchangeShown(cr, anyRow) ? contract.getExchange() : null;
    }
    
    @Override
    public TableCellRenderer getCellRenderer(ColumnedTableModel model) {
        return TextRenderer.DEFAULT;
    }
    
    @Override
    public void configureRenderer(ColumnedTableModel model, Object row, Component comp,
            boolean selected, boolean hasFocus) {
        
        super.configureRenderer(model, row, comp, selected, hasFocus);
        
        // Only the shared default text renderer gets the icon; any other component is logged when
        // logging is on and left unchanged.
        if( ! (comp == getCellRenderer(model))){
            if( StringUtils.isLogEnabled()) {
                StringUtils.log(
                      "Rendering invoked with incorrect component:" + comp+
                      " row:" + row +
                      " comp:" + comp);
            }
            return;
        }
        
        updateIcon(comp, row);
    }
    
    /**
     * True only if the exchange is shown, the row is not read-only and the exchange equals SMART
     * exactly, case included.
     */
    private boolean isSmartRouted(ColumnRow row) {
        boolean exch = isExchangeShown(row, false);
        
        if(exch)
        exch = !row.isReadOnly();
        
        if(exch){
            if("SMART".equals(row.getContract().getExchange())){
                exch = true;
            }else{
                exch = false;
            }
        }
        return exch;
    }
    
    private void updateIcon(Component comp, Object row) {
        if( !(comp instanceof JLabel)) { return; }
        JLabel label = (JLabel)comp;
        boolean show = false;
        
        if( row instanceof ColumnRow ) {
            show = isSmartRouted( (ColumnRow)row);
        }
        
        if( show ) {
            label.setIcon( ImageCatalog.SMART_ROUTE.getIcon() );
            label.setHorizontalTextPosition( SwingConstants.LEFT);
        } else {
            // The renderer component is reused across rows, so the icon must be cleared for rows
            // that are not smart-routed.
            label.setIcon( null );
        }
    }
    
    @Override
    public String getToolTipText(ColumnedTableModel model, Object row, MouseEvent event) {
        boolean showPopupText = false;
        
        if( row instanceof ColumnRow ) {
            showPopupText = isSmartRouted( (ColumnRow)row);
        }
        
        if( showPopupText ) {
            ArrayList<String> destinations
               = new ArrayList<String>(
                     Arrays.asList(((ColumnRow)row).getContract().getValidExchanges().split("\\s*,\\s*")));
            ExchangeHolder.sortExchanges( destinations );
            StringBuilder sb = new StringBuilder();
            for( int i = 0 ; i < destinations.size() ; i++ ) {
                if( i != 0 ) { sb.append( ", "); }
                sb.append( destinations.get( i) );
            }
            
            return sb.toString();
        }
        
        // Null gives no tooltip for other rows.
        return null;
    }
    
    
    @Override
    public void mouseMoved(ColumnedTableModel model, Object row, MouseEvent event) {
        try {
            // Sets the tooltip manager's private showImmediately field through reflection, then
            // forwards the move event; any failure, including a row that is not a ColumnRow, is
            // logged and ignored.
            if(isSmartRouted( (ColumnRow)row )) {
                Class objClass = ToolTipManager.sharedInstance().getClass();
                Field field = objClass.getDeclaredField("showImmediately");
                field.setAccessible(true);
                field.set(ToolTipManager.sharedInstance(), Boolean.TRUE);
                ToolTipManager.sharedInstance().mouseMoved(event);
            }
        }
        catch(Exception e) {
        	StringUtils.logError(e);
        }
    }
    @Override
    public Comparator getComparator( SortSpec sortspecs) {
    	
        return comparator;
    }

    /**
     * Lets other code ask for the exchange text, with anyRow passed through to the row check.
     */
    static String getExchangeText( ColumnRow cr, boolean anyRow ) {
        return formatExchange(cr, anyRow);
    }
}
