/*
 * Its ActivityTracker reports the active order count to a Connection that drives the button, and
 * refresh re-sends the current count on demand. The button starts hidden, and its click action is
 * a ResolveTarget tied to the ORDERS tag. shouldShow lets the button appear only when no visible
 * activity monitor tab already lists live or all orders.
 */
package feature.activityindicator;

import feature.activitymonitor.ActivityMonitorContentType;
import feature.activitymonitor.ActivityMonitorTab;
import feature.activitymonitor.MonitorView;
import feature.activitymonitor.ui.OrdersFilterModel;
import feature.activitymonitor.ui.OrdersFilterType;
import feature.activitymonitor.ui.OrdersPanel;

import java.util.List;

import veldaren.IndicatorButton;

import trader.action.TaggedAction;
import trader.common.tag.ActionTags;
import trader.tab.TabWindow;

class OrdersIndicator extends IndicatorBase {
    private final TaggedAction ordersListener = new ResolveTarget( this, ActionTags.ORDERS );
    
    @Override
    IndicatorButton createButton() {
        IndicatorButton button = new IndicatorButton( ActionTags.ORDERS, 2,
                new AttributeWriter(this) );
        // Right-aligned label; the trades label uses left alignment.
        button.getLabel().setAlignmentX( 1f );
        button.setShown( false );
        button.setAction( this.ordersListener );
        button.setToolTip( ActionTags.ORDERS_TOOLTIP.getText() );
        button.addAction(this.ordersListener);
        return button;
    }
    
    private final ActivityTracker tracker = new ActivityTracker();
    private final Connection updater = new Connection( this, null ); 
    
    {
        tracker.addListener( this.updater );
    }
    
    void refresh() {
        // Reuses the tracker listener path with the current count.
        this.updater.countChanged( this.tracker.count() );
    }
    
    public void destroy() {
        tracker.destroy();
    }
    
    static ActivityTracker getTracker(OrdersIndicator areas) {
        return areas.tracker;
    }
    
    static boolean shouldShow() {
        return hasLiveOrders();
    }
    
    // False as soon as an orders tab filtered to live or all orders is not hidden
    @SuppressWarnings( "unchecked")
    private static boolean hasLiveOrders() {
        // Unchecked cast of the tab list, and each tab's content must be an ActivityMonitorTab;
        // with no tabs the method returns true.
        for( TabWindow win : (List<TabWindow>) getModel().getWindowManager().getActivityMonitors().getTabs() ) { 
            ActivityMonitorTab tab = (ActivityMonitorTab)win.getContent();
            MonitorView cfg = tab.getConfig().getLayout().getPrimaryView();
            
            if( ActivityMonitorContentType.ORDERS == cfg.getContentType() ) {
                // Assumes that an orders-typed primary view has an OrdersPanel, otherwise the cast
                // throws.
                OrdersFilterModel content = ((OrdersPanel)tab.getPanels().getPanel( ActivityMonitorContentType.ORDERS )).getFilterModel();
                if( content.getFilterType() == OrdersFilterType.LIVE || content.getFilterType() == OrdersFilterType.ALL) {
                    if( win.isHidden() == false ) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
