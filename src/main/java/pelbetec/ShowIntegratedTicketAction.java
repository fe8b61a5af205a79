/*
 * Opens the integrated ticket. execute runs the action through perform with a completed-orders
 * owner kind built from this action. The entry is enabled when there is no selection, or when the
 * filter accepts the selection for the integrated ticket. In the integrated-ticket quote table
 * context the filter's visibility check is passed false.
 */
package pelbetec;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.thSelectionFilter;

import ji18n.Language;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

/**
 * show integrated ticket activity
 */
    public class ShowIntegratedTicketAction extends HotkeyAction implements SelectionAware
    {
    public static final String label = "Show_Integrated_Ticket";
    @Override
    public String getLabel() { return Language.get(label); }

    public static final HotkeyActionFactory action = new HotkeyActionFactory(ShowIntegratedTicketAction.class, ActionTags.INTEGRATED_TICKET);

    /**
     * Returns the feature selector associated with ShowIntegratedTicketAction.
     */
    @Override
    public FeatureKey getSelector() {
        return TradingFeatures.autohideIsw;
    }

    public ShowIntegratedTicketAction()
    {
        super( label, ApplicationMode.TRADING );
    }
    @Override
    public void execute(AppContext ac, Component source) throws ActionException
    {
        perform( source, new CompletedOrdersKind( this ));
    }

    public boolean isEnabled( ChildRegistry sci )
    {
        // An empty selection passes on its own, without consulting the filter.
        return sci.isEmpty() || thSelectionFilter.accepts( sci.getSelection(), SelectionKind.INTEGRATED_TICKET);
    }

    public boolean isVisible( ChildRegistry sci )
    {
        // In any other context the filter receives true as the candidate, and its check still
        // makes the decision.
        return thSelectionFilter.checkVisibility( this, sci.getContext() != Context.INTEGRATED_TICKET_QUOTE_TABLE, sci );
    }
    }
