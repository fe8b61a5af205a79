/*
 * Lays out the orders and trades indicator buttons side by side on the blade background, sends the
 * activation flag to both buttons, and releases their listeners in destroy. The static refreshAll
 * finds the panel of the standby frame, or else of the current frame when that is a MainWindow,
 * and has both indicators refresh their display.
 */
package feature.activityindicator;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jclient.AppContext;
import jclient.MainWindow;
import jclient.TradingWindow;

import veldaren.plaf.BladeTitlePane;
import veldaren.plaf.SubBladeAware;

import trader.tab.TabManager;

import obtator.trader.common.ConditionComponent;

public class ActivityIndicatorPanel extends JPanel implements SubBladeAware,
        ConditionComponent {
    
    private static AppContext getModel() {
        return AppContext.getInstance();
    }
    
    private final OrdersIndicator ordersIndicator = new OrdersIndicator();
    private final TradesIndicator tradesIndicator = new TradesIndicator();
    public OrdersIndicator getOrdersIndicator() {
        return ordersIndicator;
    }
    
    public TradesIndicator getTradesIndicator() {
        return tradesIndicator;
    }
    
    public ActivityIndicatorPanel() {
        setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
        add( ordersIndicator.getButton() );
        // Fixed 1 by 5 pixel gap between the two buttons.
        add( Box.createRigidArea( new Dimension( 1,5 )) );
        add( tradesIndicator.getButton() );
        setBackground( BladeTitlePane.getBladeBackground() );
        setBorder( new EmptyBorder( 1,  0,  1,  0 ) );
    }
    
    /**
     * Reached only through refreshAll; the orders side re-sends its tracker's current count and
     * the trades side updates its executions listener.
     */
    private void refresh() {
        ordersIndicator.refresh();
        tradesIndicator.refresh();
    }
    
    public void setActive( boolean x ) {
        ordersIndicator.getButton().setActive(x);
        tradesIndicator.getButton().setActive(x);
    }

    /** The blade's flag marks the indicators active. */
    @Override
    public void setFlag(boolean flag) {
        setActive(flag);
    }
    
    public static void refreshAll() {
        ActivityIndicatorPanel current = null;
        
        TabManager mgr = getModel().getTabManager();
        // A standby frame takes precedence over the current frame; when neither yields a
        // MainWindow panel, nothing is refreshed.
        MainWindow standby = mgr.getStandbyFrame();
        if (standby != null) {
            current = standby.getActivityIndicatorPanel();
        } else {
            TradingWindow w = mgr.getCurrentFrame();
            if (w != null && w instanceof MainWindow) {
                current = ((MainWindow) w).getActivityIndicatorPanel();
            }
        }
        prep: {
            if( current == null ) {
                break prep;
            }
            current.refresh();
        }
    }
    
    /**
     * Releases the tracker and executions listeners held by the two indicators once the panel is
     * discarded.
     */
    public void destroy() {
        ordersIndicator.destroy();
        tradesIndicator.destroy();
    }
}
