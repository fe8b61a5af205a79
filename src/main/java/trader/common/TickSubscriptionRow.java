package trader.common;

import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import torlerel.TorleRelRegistry;
import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractRow;
import jclient.TickListener;
import jfix.SecurityType;
import jtable.basic.RowListener;
import jtable.layout.LayoutTableModel;

/**
 * Table model that subscribes each added contract row to tick and news updates,
 * and unsubscribes it when the row is removed or the model is closed.
 * 
 */
public class TickSubscriptionRow extends LayoutTableModel
{
  private static final int timeoutMillis = 15000;
  private static final DateFormat timeFormat = new SimpleDateFormat(" (kk:mm)");
  
  public RowListener getRowListener()
  { return rowListener; }
  
  /** Receives the tick updates of subscribed contracts. */
  private final TickListener tickListener = new PriceTickHandler(this);
  
  /** Listener registered with the news of each subscribed contract. */
  private final NewsRecordListener subscriptionListener = new NewsRecordListener(this);
  
  /** Contracts of the rows currently held by this model. */
  private final Set activeRows = new HashSet();
  
  private final RowListener rowListener = new SelectionRowListener(this);
  
  /** Bid visibility passed to the last call of setVisible. */
  private boolean bidVisible;
  
  /** Ask visibility passed to the last call of setVisible. */
  private boolean askVisible;
  
  /** Result of computeEnabled() at the last check; while true, the rows are subscribed. */
  private boolean enabled;
  
  /** Bid visibility at the previous call to setVisible, or null before the first call. */
  private Boolean lastFlag;
  
  private final PropertyChangeListener propertyListener = new AlertChangeListener(this);
  
  /** Default ctor. */
  public TickSubscriptionRow()
  {
    setSubscribed(false);
    enabled = computeEnabled();
    context().getChangeSupport().addPropertyChangeListener(propertyListener);
  }
  
  @Override
  public void rowAdded(ContractRow rec)
  {
    final Contract2 contract = rec.getContract();
    // Ignored contracts are never added to the base model or the held set, and rowRemoved skips
    // them the same way.
    if(Contract2.isIgnored(contract))
      return;
    
    super.rowAdded(rec);
    if(enabled)
      subscribe(contract);
    
    // The contract is held even when not subscribed, so a later enable in setVisible can subscribe
    // it.
    activeRows.add(contract);
  }
  
  @Override
  public void rowRemoved(ContractRow rec)
  {
    Contract2 contract = rec.getContract();
    
    if(Contract2.isIgnored(contract))
      return;
    super.rowRemoved(rec);
    
    // Unsubscribes even if the model is disabled and the contract was never subscribed.
    unsubscribe(contract);
    activeRows.remove(contract);
  }
  
  private void subscribe(Contract2 contract)
  {
    // The tick set chosen here must match the one in unsubscribe, or the listener stays
    // registered.
    contract.getTickFeed().subscribe(contract.getSecurityType() == SecurityType.BASKET ? TorleRelRegistry.BASKET_TICKS
            : TorleRelRegistry.DEFAULT_TICKS, tickListener);

    contract.getNews().addListener(subscriptionListener, 1);
  }
  
  private void unsubscribe(Contract2 contract)
  {
    contract.getTickFeed().unsubscribe(contract.getSecurityType() == SecurityType.BASKET ? TorleRelRegistry.BASKET_TICKS
            : TorleRelRegistry.DEFAULT_TICKS, tickListener);

    contract.getNews().removeListener(subscriptionListener);
  }
  
  /**
   * Unsubscribes all held rows and stops listening for property changes.
   */
  @Override
  public void close()
  {
    super.close();
    
    // Runs whatever the enabled state, so held contracts are unsubscribed whether or not they were
    // subscribed.
    for(Iterator iter = activeRows.iterator(); iter.hasNext();)
    {
      unsubscribe((Contract2)iter.next());
    }
    
    activeRows.clear();
    context().getChangeSupport().removePropertyChangeListener(propertyListener);
  }
  
  /**
   * Stores the visibilities and, when the bid visibility or the enabled state changed,
   * updates the base model and resubscribes or unsubscribes the held rows.
   * 
   * @param bid whether the bid is currently visible
   * @param ask whether the ask is currently visible
   */
  @Override
  public void setVisible(boolean bid, boolean ask)
  {
    this.bidVisible = bid;
    this.askVisible = ask;
    setSubscribed(bid);
    
    // Compared against the enabled state stored at the last check, before it is refreshed below.
    boolean enableChanged = enabled != computeEnabled();
    
    // Nothing is updated unless this is the first call, the bid visibility flipped, or the enabled
    // state changed; an ask change alone is stored but not passed on.
    if(lastFlag== null || bid!=lastFlag || enableChanged)
    {
      lastFlag = bid;
      enabled = computeEnabled();
    }
    else
      return;
    
    // While enabled, the base model always gets both sides visible, whatever was requested.
    boolean b = enabled ? true : bid;
    boolean a = enabled ? true : ask;
    super.setVisible(b, a);
    
    // Only a change of the enabled state touches subscriptions; a bid change alone leaves them as
    // they are.
    if(enableChanged)
    {
      Contract2 contract;
      for(Iterator iter = activeRows.iterator(); iter.hasNext();)
      {
        contract = (Contract2)iter.next();
        
        // follow the new enabled state
        if(enabled)
          subscribe(contract);
        else
          unsubscribe(contract);
      }
    }
  }
  
  /**
   * @return whether this model's rows are enabled
   */
  private boolean computeEnabled()
  {
    // Enabled only when quote display is on and the user has market data permission.
    if(context().getPreferences().getQuoteDisplay().isEnabled())
    {
      if(context().getUser().getPermissions().hasMarketData())
        return true;
    }

    return false;
  }
  
  @Override
  public void onRowAdded(Object row)
  {
    rowAdded((ContractRow)row);
  }
  
  @Override
  public void onRowRemoved(Object row)
  {
    rowRemoved((ContractRow)row);
  }
  
  static boolean isEnabled(TickSubscriptionRow model)
  { return model.enabled; }
  
  static void subscribeContract(TickSubscriptionRow model, Contract2 contract)
  { model.subscribe(contract); }
  
  static Set activeRowsOf(TickSubscriptionRow model)
  { return model.activeRows; }
  
  static void unsubscribeContract(TickSubscriptionRow model, Contract2 contract)
  { model.unsubscribe(contract); }
  
  static boolean isBidVisible(TickSubscriptionRow model)
  { return model.bidVisible; }
  
  static boolean isAskVisible(TickSubscriptionRow model)
  { return model.askVisible; }
  
  static boolean checkEnabled(TickSubscriptionRow model)
  { return model.computeEnabled(); }
  
  private static AppContext context()
  { return AppContext.getInstance(); }
  
  static AppContext getAppContext()
  { return context(); }
  
  static DateFormat getTimeFormat()
  { return timeFormat; }
}
