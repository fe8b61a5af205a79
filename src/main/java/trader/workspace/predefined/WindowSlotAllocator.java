/*
 * Hands out numbered window slots per factory class. While the application runs, allocateSlot
 * looks up the matching WindowCollectionFactory and its WindowSlots. It keeps a ProgressCounter
 * per class in slotsByFactory, so the first request for a class returns the configured start index
 * and later requests advance the counter past slots that are not free. When the factory reports no
 * slot available, an error is logged and a fresh counter built from -1 supplies the result without
 * being stored.
 */
package trader.workspace.predefined;

import feature.analystaction.ui.AnalystActionManager;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;

import jutils.ProgressCounter;
import jutils.StringUtils;

import trader.common.WindowSlots;
import trader.common.factory.DynamicColorsListener;
import trader.common.factory.WindowCollectionFactory;
import trader.common.factory.WindowFactories;

class WindowSlotAllocator
{

    private WindowSlotAllocator()
    {
        // Keys are factory classes, values their ProgressCounter.
        slotsByFactory = new HashMap();
    }

    WindowSlotAllocator(ColumnOwner columnOwner)
    {
        this();
    }

    public int allocateSlot(Class factoryClass)
    {
        WindowCollectionFactory wcf = null;
        if (AppContext.isRunning())
        {
            WindowFactories factories = MainWindowView.getApplication().getWindowFactories();
            if (factories != null)
            {
                // Classes are matched by identity; any other class logs an error and leaves wcf
                // null, which is handled like having no slots.
                if (factoryClass == trader.tab.TabManager.class)
                    wcf = factories.getTabs();
                else
                if (factoryClass == DynamicColorsListener.class)
                    wcf = factories.getDynamicColors();
                else
                if (factoryClass == trader.quotematrix.QuoteMatrixWindowFactory.class)
                    wcf = factories.getQuoteMatrix();
                else
                if (factoryClass == trader.quotedetails.QuoteDetailsWindow.class)
                    wcf = factories.getQuoteDetails();
                else
                if (factoryClass == trader.permticket.PermTicketUtil.class)
                    wcf = factories.getPermTicket();
                else
                if (factoryClass == feature.activitymonitor.ActivityMonitorManager.class)
                    wcf = factories.getActivityMonitor();
                else
                if (factoryClass == feature.toolbox.ToolboxManager.class)
                    wcf = factories.getToolbox();
                else
                if (factoryClass == AnalystActionManager.class)
                    wcf = factories.getAnalystAction();
                else
                    StringUtils.logError("Unknown WindowCollectionFactory class: " + factoryClass.getName());
            }
        }
        WindowSlots slots;
        if (wcf == null)
            slots = null;
        else
            slots = wcf.getSlots();
        ProgressCounter progresscounter = (ProgressCounter)slotsByFactory.get(factoryClass);
        int tempIndex;
        // This check comes first, so an exhausted factory neither creates nor advances its stored
        // counter.
        if (slots != null && !slots.hasAvailable())
        {
            StringUtils.logError("No WindowSlots are available for factory: " + factoryClass.getName());
            progresscounter = new ProgressCounter(-1);
            tempIndex = progresscounter.current();
        }
        else if (progresscounter == null)
        {
            // Without a factory, for example when the application is not running, counting starts
            // at 0 and free checks are skipped.
            progresscounter = new ProgressCounter(slots != null ? slots.getSettings().getStartIndex() : 0);
            slotsByFactory.put(factoryClass, progresscounter);
            tempIndex = progresscounter.current();
        }
        else
        {
            tempIndex = progresscounter.next();
            if (slots != null)
            {
                // skip slots that are already taken
                while (!slots.isFree(progresscounter.current()))
                {
                    tempIndex = progresscounter.next();
                }
            }
            // The value is re-read from the counter after skipping, so it is the free slot rather
            // than the first candidate.
            tempIndex = progresscounter.current();
        }
        StringUtils.logDebug("Fetching available slot: " + tempIndex + "; for factory: " + factoryClass.getName());
        return tempIndex;
    }

    private Map slotsByFactory;

}
