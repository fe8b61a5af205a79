/*
 * Shows the description for the current selection. execute looks up the hotkey handler of the
 * source component. When one is found, the component's selection dispatcher routes the description
 * selection kind to a shared description handler; otherwise an error is logged. The entry is
 * enabled when the selection filter accepts the selection for descriptions. Visibility defers
 * entirely to the filter's check, with no extra condition.
 */
package pelbetec;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionDispatcher;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.TargetHandler;
import pelbetec.selection.thSelectionFilter;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.action.HotkeyActionFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Implementation of Show Description hotkey action
 */
        public class ShowDescriptionAction extends HotkeyAction implements SelectionAware
        {
        /**
         * The tag's key serves both as the hotkey key and as the language key that getLabel
         * resolves through Language on every call, rather than keeping a cached text.
         */
        public static final String label = ActionTags.SHOW_DESCRIPTION.getKey();
        /** The key of the hotkey entry. */
        public static final String KEY = label;
        @Override
        public String getLabel() { return Language.get(label); }
        private static final long serialVersionUID = 1L;

        public static final HotkeyActionFactory action = new HotkeyActionFactory(ShowDescriptionAction.class, ActionTags.DESCRIPTION);

        @Override
        public FeatureKey getSelector() {
            return TradingFeatures.autohideContractDescriptionDetail;
        }
        public ShowDescriptionAction()
        {
            super( ActionTags.SHOW_DESCRIPTION, true, ApplicationMode.FINANCIAL_DATA );
        }

        /**
         * This handler is public and static, so a single instance is shared across all action
         * objects and can be reached from other code.
         */
        public static final TargetHandler handler = new DescriptionHandler();
        @Override
        public void execute(AppContext ac, Component source) throws ActionException
        {
            HotkeyHandler hh = getHotkeyHandler( source );
            if( hh != null ) { SelectionDispatcher.of( source ).dispatch( hh, SelectionKind.DESCRIPTION, handler ); return; }
            StringUtils.logError( "can't find hotkey handler for ["+source+"]" );
        }

        public boolean isEnabled( ChildRegistry sci )      { return thSelectionFilter.accepts( sci.getSelection(), SelectionKind.DESCRIPTION); }
        public boolean isVisible( ChildRegistry sci )
        {
            return thSelectionFilter.checkVisibility( this, true, sci );
        }

        }
