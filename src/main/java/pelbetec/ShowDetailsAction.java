/*
 * Shows contract details for the selection. execute finds the source's hotkey handler and has the
 * selection dispatcher send every selected target to a shared details handler, logging an error if
 * no hotkey handler exists. Access requires either full access or a configured details source. On
 * top of that, enabling requires a selected contract. Visibility looks only at the first target,
 * which must be a non-empty, non-composite contract of an unrestricted type outside the spread
 * trader context, and the filter's visibility check then has the final say.
 */
package pelbetec;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Contract2;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionDispatcher;
import pelbetec.selection.SelectionTarget;
import pelbetec.selection.TargetHandler;
import pelbetec.selection.thSelectionFilter;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.action.HotkeyActionFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Implementation of Details hotkey action
 */
        public class ShowDetailsAction extends HotkeyAction implements SelectionAware
        {
        public static final String label = ActionTags.SHOW_DETAILS.getKey();
        /** The key of the hotkey entry. */
        public static final String KEY = label;
        @Override
        public String getLabel() { return Language.get(label); }
        private static final long serialVersionUID = 1L;

        public static final HotkeyActionFactory action = new HotkeyActionFactory(ShowDetailsAction.class, ActionTags.DETAILS);

        /**
         * Returns the feature selector associated with ShowDetailsAction.
         */
        @Override
        public FeatureKey getSelector() {
            return TradingFeatures.autohideContractInformation;
        }

        public ShowDetailsAction()  { super( label, true, ApplicationMode.FINANCIAL_DATA ); }

        private static final TargetHandler handler = new DetailsHandler();
        @Override
        public void execute(AppContext ac, Component source) throws ActionException{
            HotkeyHandler hh = getHotkeyHandler( source );
            if( hh != null ) { SelectionDispatcher.of( source ).dispatchAll( hh, handler ); return; }
            StringUtils.logError( "can't find hotkey handler for ["+source+"}" );
        }

        /**
         * The method is static so a single contract can be tested without a selection. The empty
         * check runs first, so the composite and type calls are made only on a non-empty contract.
         */
        public static boolean canShowDetails( Contract2 c ) { return isDetailsAllowed() && !Contract2.isEmpty( c ) && !c.isComposite() && !c.getType().isRestricted(); }

        public boolean isEnabled( ChildRegistry ctr ){
            return isDetailsAllowed() && thSelectionFilter.isContractSelected( ctr.getSelection() );
        }

        public boolean isVisible( ChildRegistry sCtx ){
            boolean result = false;
            if( isDetailsAllowed() ){
                SelectionTarget[] sel_a = sCtx.getTargets();

                // An empty target array leaves the result false, and the filter's visibility check
                // below then receives false.
                result = sel_a.length > 0;
                if( result ){
                    Contract2 contract = sel_a[0].getContract();
                    result = canShowDetails( contract ) && (sCtx.getContext() != Context.SPREAD_TRADER );
                }
                // The filter check runs even when the earlier tests failed, and it receives their
                // outcome as its candidate result.
                result = thSelectionFilter.checkVisibility( this, result, sCtx );
            }

            return result;
        }

        private static boolean isDetailsAllowed()
        {
            return getAppContext().isFullAccess() || StringUtils.isNotEmpty( getAppContext().getSettings().getDetailsSource() );
        }

        }
