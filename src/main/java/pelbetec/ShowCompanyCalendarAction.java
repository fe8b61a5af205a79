/*
 * Menu action for the company calendar. execute runs the action on the first component matched by
 * an option-chain owner kind built from this action. The entry is enabled when the selection
 * filter accepts the selected targets as a company. It is shown through the filter's visibility
 * check, which receives whether calendar access is not disabled in the user's permissions.
 */
package pelbetec;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.thSelectionFilter;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

/**
 * Implementation of Show company calendar
 */
        public class ShowCompanyCalendarAction extends HotkeyAction implements SelectionAware
        {
        /**
         * This factory binds the class to the company-calendar tag, while the menu label comes
         * from the show-company-calendar tag instead.
         */
        public static final HotkeyActionFactory action = new HotkeyActionFactory(ShowCompanyCalendarAction.class, ActionTags.COMPANY_CALENDAR);

        @Override
        public String getLabel() { return ActionTags.SHOW_COMPANY_CALENDAR.getText(); }

        /**
         * Returns the feature selector associated with ShowCompanyCalendarAction.
         */
        @Override
        public FeatureKey getSelector() {
            return TradingFeatures.autohideEventCalendar;
        }

        public ShowCompanyCalendarAction()
        {
            super(ActionTags.SHOW_COMPANY_CALENDAR, true, ApplicationMode.FINANCIAL_DATA );
        }

        @Override
        public void execute(AppContext ac, Component source) throws ActionException
        {
            performOnFirst( source, new OptionChainKind( this ));
        }

        public boolean isEnabled( ChildRegistry sci )     { return thSelectionFilter.acceptsTargets( sci.getTargets(), SelectionKind.COMPANY); }
        public boolean isVisible( ChildRegistry sci )
        {
            // Calendar access feeds only the visibility check. isEnabled does not look at it, so a
            // hidden entry can still report enabled.
            boolean menuAvailable = !getAppContext().getPermissions().getCalendarAccess().isDisabled();
            return thSelectionFilter.checkVisibility( this, menuAvailable, sci );
        }
        }
