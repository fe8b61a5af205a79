/*
 * Delivers one model event to each listener registered on the model when the task runs, then hides
 * any tooltips still showing.
 */
package feature.analystaction.data;

import feature.analystaction.ui.AnalystActionModelListener;

import java.util.Set;

import trader.common.SwingUiUtils;

class ModelEventNotifier
    implements Runnable
{
    final AnalystActionModelEvent$Type eventType;
    final String eventMessage;
    final AnalystActionModel owner;
    ModelEventNotifier(AnalystActionModel model, AnalystActionModelEvent$Type type, String message)
    {
       
        owner = model;
        eventType = type;
        eventMessage = message;
         
    }

    public void run()
    {
        int counter = AnalystActionModel.counter;
        // One event object is shared by every listener for this dispatch.
        AnalystActionEvent event = new AnalystActionEvent(owner, eventType, eventMessage);
        
        for(AnalystActionModelListener listener : (Set<AnalystActionModelListener>) AnalystActionModel.getListenersAccess(owner))
        {
            listener.onEvent(event);
            if(counter != 0)
            {
                return;
            }
        }

        SwingUiUtils.hideTooltips();
         
    }
}
