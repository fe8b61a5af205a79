/*
 * Shows the items of an AnalystActionModel's document that pass a filter, as a Swing ListModel.
 * The constructor registers the list with the model. A NAV_CONTEXT_CHANGED event rebuilds the
 * items from whatever document the model holds when the event is handled, then tells the
 * ListDataListeners. MODEL_DESTROYED only clears the items, and other event types are ignored.
 */
package feature.analystaction.data;

import feature.analystaction.data.xml.AnalystActionItem;
import feature.analystaction.ui.AnalystActionFilter;
import feature.analystaction.ui.AnalystActionModelListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class AnalystActionListModel
    implements ListModel, AnalystActionModelListener
{
    public Object getElementAt(int index)
    {
         
        return items.get(index);
    }

    public int getSize()
    {
         
        return items.size();
    }

    public void addListDataListener(ListDataListener listener)
    {
         
        listeners.add(listener);
    }

    public void removeListDataListener(ListDataListener listener)
    {
         
        listeners.remove(listener);
    }

    /**
     * Events reach this method through ModelEventNotifier on the event thread, so the document it
     * reads may already differ from the one present when the event was fired.
     */
    public void onEvent(AnalystActionEvent event)
    {
        int counter = AnalystActionModel.counter;
        switch(event.getType())
        {
        case NAV_CONTEXT_CHANGED: 
        	 
            // Cleared first, so a model with no document leaves an empty list.
            items.clear();
            if(counter == 0)
            {
                if(AnalystActionModel.getDocumentAccess(owner) != null)
                {
                    Iterator iterator = AnalystActionModel.getDocumentAccess(owner).getItems().iterator();
                    do
                    {
                        if(!iterator.hasNext())
                        {
                            break;
                        }
                        AnalystActionItem item = (AnalystActionItem)iterator.next();
                        if(counter != 0)
                        {
                            break;
                        }
                        // Items are kept in document order, and only those the filter accepts are
                        // added.
                        boolean match = filter.accepts(item);
                        if(counter == 0 && match)
                        {
                            items.add(item);
                        }
                    } while(counter == 0);
                }
            }
            // Listeners are told even when the rebuilt list is empty, so a view also clears when
            // no document is loaded.
            fireContentsChanged();
            if(counter != 0)
            {
                break;
            }
            return;

        case MODEL_DESTROYED: 
            break;

        default:
            return;
        }
        // Reached only through the MODEL_DESTROYED case. The items are dropped without notifying
        // listeners.
        items.clear();
    }

    protected void fireContentsChanged()
    {
        // The event always spans indices 0 to 0 whatever the size, so it gives no exact changed
        // range.
        ListDataEvent event = new ListDataEvent(owner, 0, 0, 0);
        for(Iterator iterator = listeners.iterator(); iterator.hasNext();)
        {
            ListDataListener listener = (ListDataListener)iterator.next();
            listener.contentsChanged(event);
            if(AnalystActionModel.counter != 0)
            {
                break;
            }
        }

         
    }

    private AnalystActionListModel(AnalystActionModel model, AnalystActionFilter filter)
    {
       
        owner = model;
        items = new ArrayList();
        // A CopyOnWriteArraySet lets listeners be added or removed while contentsChanged is being
        // delivered.
        listeners = new CopyOnWriteArraySet();
        owner.addListener(this);
        this.filter = filter;
         
    }
    final AnalystActionModel owner;
    private final List items;
    private final Set listeners;
    private final AnalystActionFilter filter;

    /**
     * The observing-task argument is ignored, and construction is the same as the two-argument
     * form.
     */
    AnalystActionListModel(AnalystActionModel model, AnalystActionFilter filter,
			AnalystActionObservingTask observingTask)
    {
    	 this(model, filter);
    	
    }
}
