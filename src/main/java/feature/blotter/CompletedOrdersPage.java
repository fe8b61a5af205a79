/*
 * Filter page for completed orders. initComponents must run first: it builds a day-of-week
 * selection and its widget, an enum filter over completed event types, a toolbar button and a page
 * handle. It then registers listeners on the selection and the filter. matchesFilter combines the
 * day-of-week state, the event-type filter and the order manager's other pages.
 * applyFilterSettings and saveFilterSettings copy the type selection from and to FilterSettings,
 * and releaseResources undoes the registrations.
 */
package feature.blotter;

import norrivio.attribs.history.CompletedEventType;

import java.util.EnumSet;

import jclient.Order;
import jclient.page.FilterPage;
import jclient.page.PageHandle;
import jclient.page.PageHandleFactory;

import talrenex.history.DayFilter;
import talrenex.history.HistoryListener;

import belvalio.CompletedOrderSettings;

import jtoolbar.ToolbarButton;

import veldaren.dayofweek.DayOfWeekListener;
import veldaren.dayofweek.DayOfWeekPanel;
import veldaren.dayofweek.DayOfWeekSelection;
import veldaren.enumfilter.EnumFilter;
import veldaren.enumfilter.EnumFilterListener;

import trader.common.Icons;
import trader.common.tag.Tag;

/**
 * Filter page for completed orders, filtered by day of week and by completed
 * event type.
 */
public class CompletedOrdersPage extends FilterPage {

	
    DayOfWeekPanel getDayOfWeekWidget() {
		return dayOfWeekWidget;
	}

	private DayOfWeekPanel dayOfWeekWidget;
    
	/**
     * Constructs a CompletedOrdersPage instance.
     */
    public CompletedOrdersPage(BlotterPanelContext context) {
        this.context = context;
    }

    /**
     * Initializes instance widget.
     */
    public void initComponents() {
        dayOfWeekSelection = new DayOfWeekSelection(true);
        dayOfWeekWidget = new DayOfWeekPanel(dayOfWeekSelection,
                Tag.DAY_OF_WEEK);
        enumFilter = new EnumFilter(norrivio.attribs.history.CompletedEventType.FILTER);
        completedOrdersButton = createCompletedOrdersButton();
        pageHandle = PageHandleFactory.create(completedOrdersButton, false, enumFilter);

        if (enumFilter != null) {
            // The reset runs before filterListener is registered, so it does not notify this
            // page's listener. refreshFilter then applies the resulting filter once.
            if (dayOfWeekSelection.isActive()) {
                enumFilter.reset();
            }

            filterListener = new ColumnOwner(this);
            enumFilter.addFilterListener(filterListener);
            refreshFilter();
            getClientApp().getWorkspace().getToolbar().addButton(completedOrdersButton, toolbarSlot);
        }

        if (dayOfWeekSelection == null) {}
        else
        {
            // The listener is kept in a field so releaseResources can remove it from the same
            // selection.
            dayOfWeekListener = new ColumnSpy(this);

            dayOfWeekSelection.addSelectionListener(
                    dayOfWeekListener);
        }
    }

    /**
     * Creates contextual tool bar button.
     */
    private ToolbarButton createCompletedOrdersButton() {
        ToolbarButton button = new PageButtonBuilder(this,
                Tag.COMPLETED, Icons.COMPLETED_ORDERS).build(true);
        button.getComponent().setName("CompletedOrdersBtn");

        return button;
    }

    /**
     * Gets day of week filters.
     */
    private DayFilter[] getDayOfWeekFilters() {
    	return (dayOfWeekSelection == null) ? null : dayOfWeekSelection.getFilters();
    }
    
    /**
     * Rejects every order while the day-of-week selection is inactive. A filled or cancelled order
     * passes only if its completed event type is accepted. An inactive order also passes when any
     * order-manager page matches it through TickBase. Any other order passes.
     */
    public boolean matchesFilter(Order o, String s) {
        if (!dayOfWeekSelection.isActive())
            return false;
        if (o.isFilled() || o.isCancelled())
            return matchesCompletedType(o);
        if (o.isInactive())
            return matchesCompletedType(o) || getClientApp().getOrderManager().getPages().anyMatch(new TickBase(this, o));
        return true;
    }

    @Override
    protected boolean isOrderVisible(Order o) {
        return o.isCompleted();
    }

    /**
     * Checks if the order's completed event type is accepted by the type filter.
     * 
     * @param o order to check.
     * @return true if match; otherwise false.
     */
    private boolean matchesCompletedType(Order o) {
        // An order with no completed event type never matches, whatever the filter selection is.
        CompletedEventType cet = o.getAttributes().getCompletedEventType();
        return cet != null && enumFilter.accepts(cet);
    }

    public void detachHistoryListener() {
        // Does nothing until initComponents has created the selection.
        if (dayOfWeekSelection == null)
            return;
        if (dayOfWeekSelection.isActive()) {
            context().removeHistoryListener(historyListener);
        }
    }

    /**
     * Undoes the setup in order: it removes the toolbar button, drops the toolbar history
     * listener, destroys the widget, unregisters and disposes the day-of-week selection, closes
     * the page handle, and finally detaches and releases the enum filter. Each step is skipped
     * when its object is null.
     */
    public void releaseResources() {
    	
        if (completedOrdersButton != null) {
            getClientApp().getWorkspace().getToolbar().removeButton(completedOrdersButton);
        }

        if (toolbarListener != null) {
            context().removeHistoryListener(toolbarListener);
        }

        if (dayOfWeekWidget != null) {
            dayOfWeekWidget.destroy();
        }

        if (dayOfWeekSelection != null) {
            dayOfWeekSelection.removeSelectionListener(dayOfWeekListener);   
            dayOfWeekSelection.dispose();
        }

	    if(pageHandle != null) {
	    	pageHandle.close();
	    	// Cleared after closing so a later call does not close the same handle again.
	    	pageHandle = null;
	    }
        
        if (enumFilter == null) {
        	return;
        } else {
        	enumFilter.removeFilterListener(filterListener);
        	enumFilter.release();
        }

    }

    /**
     * The history listener of this page.
     */
    private final HistoryListener historyListener = new Connection(this);

	/**
	 * Leaves the enum filter selection unchanged when the settings are missing, carry no
	 * completed-order settings, or those settings are empty. Otherwise the selection is replaced
	 * with an EnumSet copy.
	 */
	public void applyFilterSettings(FilterSettings filterSettings) {
        if (filterSettings == null)
            return;
        if (!filterSettings.hasCompletedOrderSettings())
            return;
        CompletedOrderSettings cos = filterSettings.getCompletedOrderSettings();
        if (cos == null)
            return;
        if (!cos.isEmpty())
            enumFilter.setSelection(EnumSet.copyOf(filterSettings.getCompletedOrderSettings()));
	}

	public void saveFilterSettings(FilterSettings filterSettings) {
       if (filterSettings == null)
           return;
       // Needs initComponents to have run, since both the selection and the enum filter are read
       // here.
       filterSettings.setDayOfWeekActive(this.dayOfWeekSelection.isActive());
       filterSettings.setCompletedOrderSettings(new CompletedOrderSettings(enumFilter.getSelection()));
	}

    private PageHandle pageHandle;

	private BlotterPanelContext context;

	private EnumFilterListener filterListener;

	private DayOfWeekListener dayOfWeekListener;

	/**
	 * Static accessors for the package: the two DayOfWeekPanel getters return the same widget, and
	 * the four EnumFilter getters return the same filter.
	 */
	static DayOfWeekPanel getDayOfWeekCheckbox(CompletedOrdersPage page) {
		return page.dayOfWeekWidget;
	}

	static DayOfWeekPanel getDayOfWeekFilter(CompletedOrdersPage page) {
		return page.dayOfWeekWidget;
	}

	static EnumFilter getFilterModel(CompletedOrdersPage page) {
		return page.enumFilter;
	}

	static EnumFilter getEnumFilterModel(CompletedOrdersPage page) {
		return page.enumFilter;
	}

	static EnumFilter getEnumFilterControl(CompletedOrdersPage page) {
		return page.enumFilter;
	}

	static EnumFilter getEnumFilterHolder(CompletedOrdersPage page) {
		return page.enumFilter;
	}

	static void reloadView(CompletedOrdersPage page) {
		page.refreshFilter();
	}

	/**
	 * Calls matchesFilter with a null string argument.
	 */
	static boolean matchesOrderForPage(CompletedOrdersPage page, Order o) {
		return page.matchesFilter(o, null);
	}
}
