/*
 * Base for window factories that open, find, replace and restore book windows through the
 * ScanCttKind controller taken from the manager. Lookups go to controller find calls with filter
 * objects. showWindow reuses a window the filter finds or creates one, then brings it forward and
 * applies the order. createWindow falls back to activateOrOpen when it has no window holder.
 * restoreWindow rebuilds a window from saved configuration and acquires a deep-data slot when the
 * content asks for depth.
 */
package trader.common;

import feature.demo.DemoPopup;
import feature.messages.ConfirmationMessages;
import feature.subscription.SubscriptionSlot;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;
import lannovio.RestrictedWindow;

import jclient.AppContext;
import jclient.Contract;
import jclient.IController;
import jclient.Order;
import jclient.OrderList;

import jalrorio.ConidExchangeComboKey;

import jfix.ComboDescriptor;
import jfix.ConidExchangePair;

import pelbetec.selection.HotkeySelection;

import belvalio.DeepBookContent;
import belvalio.RestrictedWindowContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import jutils.StringUtils;

import trader.common.data.TraderDecorator;
import trader.common.factory.WindowFactory;
import trader.common.tag.TabKeyToTabConversion;
import trader.common.tag.Texts;
import trader.configuration.ConfigurationHandler;

public abstract class TraderWindow extends WindowFactory implements ConfigurationHandler
{
    public abstract Class getContentClass();
    
    /**
     * Casts the manager; every controller call in this class depends on the manager being a
     * ScanCttKind.
     */
    protected ScanCttKind getController(){ return (ScanCttKind) getManager();}

    public void reload()
    {
        getController().reload();
    }

    public BookWindow openWindow( IRestrictedWindow.Type t, Contract c)
    {   
        return getController().find( new ContractWindowFilter( this, t, c));
    }
    
    public List findWindows( IRestrictedWindow.Type t)
    {
        List l = new ArrayList<>();
        
        // With no controller yet, an empty list is returned instead of failing.
        if ( getController() == null){
            return l;
        }
        
        WindowIterator i = getController().windows();
        
        while ( i.hasNext())
        {
            IController dm = i.next().getController();
            
            if (dm instanceof RestrictedWindow){
                
                RestrictedWindow b = (RestrictedWindow) dm;
                
                // Keeps only restricted windows of exactly type t, in the controller's iteration
                // order.
                if (b.getType() == t){
                    
                    l.add( b);
                }                
            }
        }

        return l;
    }

    public void restoreDepth( WindowConfiguration cfg, Contract c)
    {
        DeepBookContent d = (DeepBookContent)cfg.getContent( getContentClass());
        
        if ( d == null) return;
      
        // A saved quantity of Integer.MAX_VALUE leaves the contract's depth rows untouched; any
        // other value is applied.
        if (d.getQuantity() != Integer.MAX_VALUE){
           c.getDepthSettings().setRows( d.getQuantity());
        }
    }

    public boolean hasWindow( IRestrictedWindow.Type t, WindowGroup l)
    {
        return getController().find( new GroupWindowFilter( this, t, l)) != null;
    }

    protected void activateOrOpen(
        IRestrictedWindow.Type t, 
        Contract c, 
        Order order, 
        OrderList orderList,
        TabKeyToTabConversion tab, 
        HotkeySelection depthSelection)
    {
        BookWindow w = getController().getActive();
        
        // The active window is replaced only when it has the same type and the deep slot of its
        // contract is not locked; otherwise it is activated with the new contract.
        if (( w.getWindow().getType() == t)
        && (!getApp().getMarketData().getDeepSlots().isLocked( w.getContract())))
        {
            Contract windowContract = w.getWindow().getContract();
            // The message uses the window contract's name, falling back to the default window name
            // for an empty contract or a blank name.
            String msg = Contract.isEmpty(windowContract) ? Texts.DEFAULT_WINDOW_NAME.getText() : 
            StringUtils.isNotEmpty(windowContract.getName()) ? windowContract.getName() : Texts.DEFAULT_WINDOW_NAME.getText();
            
            // Replacement, like activation below, is queued on the Swing event thread, so it runs
            // after this method returns.
            SwingUtilities.invokeLater( new ReplaceWindowTask( this, tab, msg, t, w, c, order, orderList));
            return;
        }

        SwingUtilities.invokeLater( new ActivateWindowTask( this, w, c, order, t, depthSelection, orderList));
    }

    protected void showWindow(
        IRestrictedWindow.Type t,
        TabKeyToTabConversion tab,
        Contract c,
        CompletedOrdersKind completedOrders,
        Order order,
        OrderList orderList,
        HotkeySelection depthSelection,
        boolean aggregated)
    {
        // A window found by the selection filter is reused before a new one is created.
        BookWindow w = getController().find( new SelectionWindowFilter( this, t, c, depthSelection));

        if ( w == null) {
            w = createWindow( t, tab, c, completedOrders, order, orderList, depthSelection, aggregated);
        }
        // Creation can yield null, for example when there is no holder and activateOrOpen took
        // over the request.
        if ( w == null) return;

        // A reused window is switched to c only when its contract differs.
        if ( !Contract.isSame( w.getContract(), c)) {
            w.setContract( c, null);
        }
        w.getWindow().getFrame().setVisible( true);
        w.getWindow().getFrame().toFront();
        t.setOrder( w, order, orderList);

        // Once the window is shown, a supplied holder has its slot cleared.
        if ( completedOrders == null) return;
        completedOrders.setSlot( null);
    }

    private BookWindow createWindow(
        IRestrictedWindow.Type t,
        TabKeyToTabConversion tab,
        Contract c,
        CompletedOrdersKind completedOrders,
        Order order,
        OrderList orderList,
        HotkeySelection depthSelection,
        boolean aggregated)
    {
        BookWindow w = null;
        // A given completedOrders serves as the holder; otherwise the controller creates one,
        // which may be null.
        WindowHolder holder = completedOrders == null
            ? getController().createHolder()
            : (WindowHolder) completedOrders;

        if ( holder != null)
        {
            // Aggregated windows skip the per-contract slot.
            if ( !aggregated) {
                holder.setSlot( getController().slotFor( c));
            }
            w = t.createNewController( c, order, orderList, holder, depthSelection, aggregated);

            // The market-depth demo popup appears for a new non-aggregated depth window in demo
            // mode, and for every new aggregated book window.
            if ( w != null
            && (( !aggregated && getApp().isDemo() && t == IRestrictedWindow.Type.MARKET_DEPTH_WINDOW)
                || t == IRestrictedWindow.Type.AGG_BOOK_WINDOW))
            {
                getApp().getFeatures().getDemoPopups().show( DemoPopup.MARKET_DEPTH, w.getWindow().getFrame(), Object.class);
            }
        } else {
            activateOrOpen( t, c, order, null, tab, depthSelection);
        }
        return w;
    }

    protected void restoreWindow( 
        WindowConfiguration cfg, 
        CompletedOrdersKind     completedOrders, 
        TraderDecorator traderDecorator,
        boolean group)
    {
        // Stops early with a log line when the configuration says not to restore or the content
        // was cleared.
        if (!cfg.shouldRestore()) { 
            StringUtils.log( "Not restoring " + getTitle());
            return;
        }

        RestrictedWindowContent c = (RestrictedWindowContent)
        cfg.getContent( getContentClass());
        
        if ( c.isCleared()) { 
            StringUtils.log( "Content was cleared for " + getTitle());
            return;
        }
        
        // A missing or invalid contract pair ends the restore without a log line.
        ConidExchangePair t = c.getPair();
        
        if ( t == null) return;
        if ( !t.isValid()) return;

        // Starts as NO_SLOT; only deep content tries to acquire a slot, and if none is free the
        // window still opens without deep data.
        Object group2 = SubscriptionSlot.NO_SLOT;
        ComboDescriptor e = null;

        // Combo keys supply a descriptor for slot acquisition.
        if (t instanceof ConidExchangeComboKey) {
            e = ((ConidExchangeComboKey)t).getDescriptor();
        }
        
        if (c.isDeep())
        {
            group2 = getApp().getMarketData().getDeepSlots().acquire( t.getConid(), e, group2);
            
            if ( group2 == SubscriptionSlot.NO_SLOT)
            {
                StringUtils.log( "No deep slot available to open " 
                + getTitle() + ", opening without deep data access");
            }
            ((WindowHolder) completedOrders).setSlot( group2);
        } else {
            ((WindowHolder) completedOrders).setSlot( group2);
        }
        
        // Grouped restores of combo keys go to the combo opener; every other case uses the book
        // opener.
        if ( group && t instanceof ConidExchangeComboKey)
        {
            getApp().getComboOpener().open(
                (ConidExchangeComboKey)c.getPair(), 
                traderDecorator);

            return;
        }
            
        getApp().getBookOpener().open( t, getApp().getTraderContext(),        
            getTitle(), traderDecorator);
    }

    protected RestrictedWindowContent getRestrictedContent( WindowConfiguration cfg, Class contentClass)
    {
        return (RestrictedWindowContent) cfg.getContent( contentClass);
    }

    protected TraderWindow( AppContext ctx, WindowKind h)
    {
        super( ctx, ScanCttKind.factory(), h);
    }

    protected BookWindow reopenWindow( BookWindow w, Contract c, Order order, 
    IRestrictedWindow.Type t, HotkeySelection fselection)
    {
        Contract windowContract = w.getWindow().getContract();
        BookWindow window = null;
        
        String m = Contract.isEmpty(windowContract)? Texts.DEFAULT_WINDOW_NAME.getText() : windowContract.getName();
        String s = StringUtils.isNotEmpty(c.getName()) ? c.getName() : Texts.DEFAULT_CONTRACT_NAME.getText();
            
        // Asks the user to confirm closing the current window, naming it and the new contract;
        // declining returns null.
        if (!ConfirmationMessages.CONFIRM_CLOSING_WINDOWS.confirm( new String[]{"1000", m, s}))
        {
            return window;
        }
                     
        // The old window is closed by its contract key before a new controller is created with a
        // fresh holder and no order list.
        getController().close( windowContract.getKey());
            
        t.createNewController(
            c, order, null, getController().createHolder(),
            fselection, false);
        
        return window;
    }

    public void addItem( RestrictedWindow w)
    {
        getController().add( w);
    }
}
