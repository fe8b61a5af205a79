/*
 * A FormattedValueColumn listener on the executions model drives the button, and refresh asks it
 * to update. hasTrades decides whether the button may appear: there must be executions, no
 * activity monitor already holding trades content, no visible trades window, and, when orders
 * content exists, some tab whose selected view shows orders. destroy removes the executions
 * listener.
 */
package feature.activityindicator;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorTab;
import feature.activitymonitor.ActivityMonitors;

import java.util.List;

import jclient.AppContext;

import talrenex.TradesWindow;

import veldaren.IndicatorButton;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;
import trader.tab.TabWindow;

class TradesIndicator extends IndicatorBase implements obtator.trader.common.ConditionComponent {
    private final TaggedAction tradesListener = new FieldValue( this, ActionTags.TRADES );
    
    @Override
    IndicatorButton createButton() {
        IndicatorButton button = new IndicatorButton( ActionTags.TRADES, 4,
                new BulkQuery(this) );
        // Left-aligned label, hidden until an update shows it.
        button.getLabel().setAlignmentX( 0f );
        
        button.setShown( false );
        button.setAction( tradesListener );
        button.addAction(tradesListener);
        button.setToolTip( ActionTags.TRADES_TOOLTIP.getText() );
        return button;
    }
    
    /**
     * Initialized before the constructor body runs, so the listener registered there is never
     * null.
     */
    private final FormattedValueColumn listener = new FormattedValueColumn(this, null);
    
    TradesIndicator() {
        getModel().getExecutions().addListener( listener );
    }
    
    void refresh() {
        this.listener.update();
    }
    
    @SuppressWarnings( "unchecked")
    private static boolean hasTrades() {
        AppContext model = getModel();
        // With zero executions, or trades content already in the monitors, the result is false at
        // once.
        if( model.getExecutions().size() == 0  
                || model.getWindowManager().getActivityMonitors().hasContent( ActivityMonitorContentType.TRADES )) {
            return false;
        }
           
        //--Exit if the trades window is not hidden
        TradesWindow tradesWindow = model.getWindowManager().getTradesFrame().getWindow();
        if( tradesWindow != null && tradesWindow.isHidden() == false ) {
            return false;
        }
            
        //--Exit if orders content exists but no tab shows orders
        ActivityMonitors monitor = model.getWindowManager().getActivityMonitors();
        boolean hasOrders = monitor.hasContent( ActivityMonitorContentType.ORDERS );
        boolean hasLiveOrders = false;
        // Stops at the first tab whose selected view is orders, whatever its filter; with no tabs
        // the flag stays false.
        for( TabWindow win : (List<TabWindow>) monitor.getTabs() ) {
            
            if( ((ActivityMonitorTab)win.getContent()).getSelection().getView().getContentType() == ActivityMonitorContentType.ORDERS ) {
                hasLiveOrders = true;
                break;
            }
        }
        // For example, when orders content exists but every tab has another view selected, the
        // result is false.
        if( hasOrders && hasLiveOrders == false ) {
            return false;
        }
            
        return true;
    }
    
    public void destroy() {
       getModel().getExecutions().removeListener( this.listener );
    }
    
    static boolean shouldShow() {
        return hasTrades();
    }
    
}
