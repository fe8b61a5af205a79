/*
 * Opens the trade log of executions. By default it shows the whole log. When built with
 * showOnlySelected, it filters the log by the single selected contract, passed in quotes. It falls
 * back to the whole log when the selection is missing, has more than one target, or holds an empty
 * contract. The entry is enabled unless the selection holds a contract whose type is not tradable,
 * and it is shown through the filter's visibility check.
 */
package pelbetec;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Contract2;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionTarget;
import pelbetec.selection.thSelectionFilter;

import ji18n.Language;

/**
 * show executions activity
 */
        public class ShowExecutionsAction extends HotkeyAction implements SelectionAware
        {
        public static final String label = "Show_Executions_Report";
        @Override
        public String getLabel() { return Language.get(label); }

        @Override
        public FeatureKey getSelector() {
            return TradingFeatures.autohideTradeLog;
        }

        /**
         * The field is transient, so an action that has been serialized and restored reads false
         * here and shows the full log.
         */
        transient private boolean showOnlySelected;

        public ShowExecutionsAction() { this(false); }
        public ShowExecutionsAction( boolean showOnlySelected ) { super( label, true, ApplicationMode.TRADING );
            this.showOnlySelected = showOnlySelected;
        }

        @Override
        public void execute(AppContext ac, Component source)
        {
            boolean showAllConditionsMet = !showOnlySelected;
            if( !showAllConditionsMet )
            {
                SelectionTarget[] tgts = getSelectedTargets( source );
                // The null and length checks protect the read of the first target that
                // buildExecutionText makes.
                if( tgts != null && tgts.length == 1 && !Contract2.isEmpty( tgts[0].getContract() ))
                    ac.getTradeLog().showFiltered( "\"" + buildExecutionText( tgts )  + "\"" );
                else
                    showAllConditionsMet = true;
            }

            if( showAllConditionsMet ) ac.getTradeLog().show();
        }

        private String buildExecutionText( SelectionTarget[] tgts )
        {
            Contract2 contract = tgts[0].getContract();
            // A contract with an id filters by "@" followed by that id, so id 1234 gives @1234,
            // which execute then wraps in quotes. A contract without an id filters by its symbol.
            return (contract.hasId()) ? ("@" + contract.getId()) : contract.getSymbol();
        }

        public boolean isEnabled( ChildRegistry sci )
        {
            Contract2 c = thSelectionFilter.findContract( sci.getSelection() );
            return c == null || c.getType().isTradable();
        }

        public boolean isVisible( ChildRegistry sci ) {
            return thSelectionFilter.checkVisibility( this, true, sci );
        }

}
