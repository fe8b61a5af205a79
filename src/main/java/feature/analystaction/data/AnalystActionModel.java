/*
 * Holds the state of one analyst-actions tab: the nav context (region and period), the current
 * document, the selected contract and an observing flag. Changing the nav context releases the old
 * session through the service and fires NAV_CONTEXT_CHANGED. It then asks fetchAnalystActions for
 * a new document, with an AnalystActionCache callback. applyDocument accepts a document only if it
 * matches the nav context's action id and date. Events reach listeners on the event thread through
 * ModelEventNotifier.
 */
package feature.analystaction.data;

import feature.analystaction.AnalystActionContent;
import feature.analystaction.AnalystActionHost;
import feature.analystaction.AnalystActionNavContext;
import feature.analystaction.AnalystActionPeriod;
import feature.analystaction.ui.AnalystActionFilter;
import feature.analystaction.ui.AnalystActionModelListener;
import feature.rss.newswire.NewsSelection;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.ListModel;

import jclient.AppContext;
import jclient.Contract2;

import veldaren.wintab.TabContentModel;
import veldaren.wintab.TabDisposable;
import veldaren.wintab.TabListener;
import veldaren.wintab.TabListenerSource;
import veldaren.wintab.TabSelection;
import veldaren.wintab.TabSelectionListener;

import jutils.StringUtils;

import obtator.trader.common.ConditionComponent;

public class AnalystActionModel
    implements TabContentModel, TabListenerSource, TabSelectionListener, TabDisposable,
        ConditionComponent
{
	
    private AnalystActionNavContext navContext;
    private AnalystActionDocument document;
    private Contract2 contract;
    private boolean observing;
    /**
     * Formatted date of the period last requested. setPeriodFromDate uses it to skip a date that
     * is already loaded.
     */
    private String lastFormattedDate;
    private final Set listeners = new CopyOnWriteArraySet();
    private final TabListener listenerAdapter = new AnalystActionListenerAdapter(this, null);
    
    // Zero selects the regular paths throughout this package
    public static int counter = 0;
    
    /**
     * Builds the starting nav context from the host's content without requesting a document. A
     * document comes only after setNavContext or refreshNavContext.
     */
    public AnalystActionModel(AnalystActionHost host)
    {
       
        AnalystActionContent content = host.getContent();
        navContext = new AnalystActionNavContext(content.getRegion(), content.getPeriod());
         
    }

    public AnalystActionNavContext getNavContext()
    {
         
        return navContext;
    }

    public boolean hasDocument()
    {
       
        return document != null;
    }

    public boolean isObserving()
    {
        
        return observing;
    }

    public Contract2 getContract()
    {
         
        return contract;
    }

    public AnalystActionDocument getDocument()
    {
         
        return document;
    }

    public TabListener getListenerAdapter()
    {
         
        return listenerAdapter;
    }

    /**
     * A date equal to the last requested one changes nothing, and a date that findByDate cannot
     * map to a period is ignored. Otherwise the region is kept and the new context is forced
     * through setNavContext.
     */
    public void setPeriodFromDate(String date)
    {
        String date2 = lastFormattedDate;
        if(counter == 0)
        {
            if(StringUtils.areEqual(date2, date))
            {
                return;
            }
            date2 = date;
        }
        AnalystActionPeriod period = AnalystActionPeriod.findByDate(date2);
        if(period != null)
        {
            setNavContext(new AnalystActionNavContext(navContext.getRegion(), period), true);
        }
         
    }

    /**
     * CONTRACT_SELECTED fires only when Contract2.isSame reports a different contract.
     */
    public void setContract(Contract2 newContract)
    {
        if(counter == 0)
        {
            if(Contract2.isSame(contract, newContract))
            {
                return;
            }
            contract = newContract;
        }
        fireEvent(AnalystActionModelEvent$Type.CONTRACT_SELECTED);
         
    }

    /**
     * The flag is applied later by an AnalystActionObservingTask, which reaches applyObserving
     * through setObservingAccess.
     */
    public void setObserving(boolean value)
    {
    	StringUtils.invokeLater(new AnalystActionObservingTask(this, value));
    }

    /**
     * OBSERVING_STATUS fires only when the value actually changes.
     */
    private void applyObserving(boolean value)
    {
        if(counter == 0)
        {
            if(observing == value)
            {
                return;
            }
            observing = value;
        }
        fireEvent(AnalystActionModelEvent$Type.OBSERVING_STATUS);
    }

    /**
     * Order: MODEL_DESTROYED is fired, then the service releases the session for the current nav
     * context, then all listeners are dropped.
     */
    public void destroy()
    {
        fireEvent(AnalystActionModelEvent$Type.MODEL_DESTROYED);
        unregisterNavContext();
        listeners.clear();
         
    }

    /**
     * An equal context (by StringUtils.areEqual) is skipped unless forceApply is set. When
     * applied, the old context is unregistered before the field is replaced, because
     * unregisterNavContext looks up the session to release from the old value.
     */
    public void setNavContext(AnalystActionNavContext context, boolean forceApply)
    {
        if(counter == 0)
        {
            if(!forceApply && StringUtils.areEqual(context, navContext))
            {
                return;
            }
        } else if(forceApply)
        {
            return;
        }
        unregisterNavContext();
        navContext = context;
        fireEvent(AnalystActionModelEvent$Type.NAV_CONTEXT_CHANGED);
        requestDocument(context);
    }

    /**
     * Drops the document and has the service release, with a cancel request, the session stored
     * for the current nav context.
     */
    public void unregisterNavContext()
    {
        if(counter == 0 && document != null)
        {
            document = null;
        }
        if(navContext != null)
        {
            getClient().featureRegistry().analystActionService().refreshAnalystAction(navContext);
        }
    }

    /**
     * Requests the document again for the same context without releasing the existing session
     * first.
     */
    public void refreshNavContext()
    {
         
        requestDocument(navContext);
    }

    private void requestDocument(AnalystActionNavContext navContext)
    {
        // Recorded before the fetch starts, so a repeat of this date in setPeriodFromDate is
        // skipped even while the request is still pending.
        lastFormattedDate = navContext.getPeriod().getFormattedDate();
        getClient().featureRegistry().analystActionService().fetchAnalystActions(navContext, new AnalystActionCache(this));
    }

    /**
     * A document that does not match the current nav context is logged and discarded, and the
     * previous document stays. No event is fired either way.
     */
    private void applyDocument(AnalystActionDocument newDocument)
    {
        int count = counter;
        if(count != 0 || documentMatches(navContext, newDocument))
        {
            document = newDocument;
            if(count == 0)
            {
                return;
            }
        }
        StringUtils.log("AnalystActionList content does not match nav context: " + navContext);
    }

    /**
     * A null document never matches. Otherwise the nav context decides from the document's action
     * id and date.
     */
    private boolean documentMatches(AnalystActionNavContext navContext, AnalystActionDocument document)
    {
        if(document != null)
        {
            boolean result = navContext.matches(document.getActionId(), document.getDate());
            if(counter != 0) {
                return result;
            }
            if(result) {
				return true;
			}
        }
        return false;
    }

    public void addListener(AnalystActionModelListener listener)
    {
         
        listeners.add(listener);
    }

    public void removeListener(AnalystActionModelListener listener)
    {
         
        listeners.remove(listener);
    }

    public void fireEvent(AnalystActionModelEvent$Type eventType)
    {
         
        fireEventWithMessage(eventType, null);
    }

    public void fireEventWithMessage(AnalystActionModelEvent$Type eventType, String message)
    {
         
        dispatchEvent(eventType, message);
    }

    /**
     * Every event goes through a ModelEventNotifier run on the event thread, whichever thread
     * fires it.
     */
    private void dispatchEvent(AnalystActionModelEvent$Type eventType, String message)
    {
        
        StringUtils.invokeOnEventThread(new ModelEventNotifier(this, eventType, message));
    }

    public void tabSelected(TabSelection selection)
    {
         
    }

    public void tabDeselected(TabSelection selection)
    {
         
    }

    /**
     * Each call creates a new list model that registers itself as a listener of this model.
     */
    public ListModel createListModel(AnalystActionFilter filter)
    {
        return new AnalystActionListModel(this, filter, null);
    }

    public ListModel createAllListModel()
    {
        return new AnalystActionListModel(this, AnalystActionFilter.ALL, null);
    }

    /**
     * The single required status is the BRFUPDN news selection.
     */
    public Set getRequiredStatusSet()
    {
         
        HashSet result = new HashSet();
        result.add(getBrfUpdnStatus());
        return result;
    }
    
    private static AppContext getClient() {
    	return AppContext.getInstance();
    }

    private static NewsSelection getBrfUpdnStatus() {
        return getClient().newsManager().selections().find("BRFUPDN");
    }
    
    static void setObservingAccess(AnalystActionModel model, boolean observing) {
    	model.applyObserving(observing);
    }
    
    static void applyDocumentAccess(AnalystActionModel model, AnalystActionDocument document) {
    	model.applyDocument(document);
    }
    
    static Set getListenersAccess(AnalystActionModel model) {
    	return model.listeners;
    }
    
    static AnalystActionDocument getDocumentAccess(AnalystActionModel model) {
    	return model.document;
    }
    
    static AppContext getClientAccess() {
    	return getClient();
    }
}
