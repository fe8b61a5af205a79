/*
 * Opens company fundamentals, and execute chooses one of three outcomes. In demo mode it shows the
 * fundamentals demo popup over the source's window. Without a fundamentals subscription it may
 * start an upgrade sign-on flow. Otherwise it passes the fundamentals launcher to performAny
 * inside portfolio, scan and activity-monitor owner kinds. The menu checks let demo mode through
 * unconditionally. Outside demo mode, enabling requires a company target, and visibility requires
 * a context that can show fundamentals plus allowed or subscribed access.
 */
package pelbetec;

import feature.company.fundamentals.FundamentalsLauncher;
import feature.demo.DemoPopup;
import feature.messages.ConfirmationMessages;
import feature.ssoserver.SsoAction;

import java.awt.Component;
import java.awt.Window;
import java.util.Set;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionKind;
import pelbetec.selection.thSelectionFilter;

import jutils.StringUtils;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;
import trader.tab.TabWindow;

/**
 * Implementation of Show Fundamentals hotkey action
 */
            public class ShowFundamentalsAction extends HotkeyAction implements SelectionAware
            {
            public static final HotkeyActionFactory action = new HotkeyActionFactory(ShowFundamentalsAction.class, ActionTags.FUNDAMENTALS);
            /** The shared action that menus and buttons bind. */
            public static final ShowFundamentalsAction INSTANCE = new ShowFundamentalsAction();
            @Override
            public String getLabel(){ return ActionTags.SHOW_FUNDAMENTALS.getText(); }

            @Override
            public Class getTabClass() { return TabWindow.class; }

            public ShowFundamentalsAction()
            {
                super(ActionTags.SHOW_FUNDAMENTALS, true, ApplicationMode.FINANCIAL_DATA );
            }

            @Override
            public void execute( AppContext ac, Component source )
            {
                if( isFundamentalsEnabled() ){
                    Window parentWindow = StringUtils.getWindow( source );
                    getAppContext().getServices().getDemoManager().show( DemoPopup.FUNDAMENTALS, parentWindow );
                } else if( !getAppContext().getPermissions().getFundamentalsAccess().isSubscribed() ) {
                    showSsoIfNeeded();
                } else {
                    FundamentalsLauncher fundamentals = getAppContext().getServices().getFundamentalsLauncher();
                    performAny(source, new ComponentOwner[]{
                    new PmKind( this, fundamentals ),
                    new ScanRfqKind( this, fundamentals ),
                    new ActivityMonitorPortfolioKind( this, fundamentals )});
                }
            }

            /**
             * Only demo mode is checked here, so every demo session counts as fundamentals
             * enabled, whatever the permissions say.
             */
            private boolean isFundamentalsEnabled() {
                return getAppContext().isDemo();
            }

            private void showSsoIfNeeded() {
                // When the upgrade confirmation is disabled, nothing happens and the action ends
                // silently for an unsubscribed user.
                if( ConfirmationMessages.UPGRADE.isEnabled()){
                    Set features2repage = getAppContext().getPermissions().getFundamentalsAccess().getFeatures();
                    SsoAction.INSTANCE.run( SsoAction.forFeatures( features2repage) );
                }
            }

            public boolean isEnabled(ChildRegistry selection ) {
                boolean result = false;
                if( !isFundamentalsEnabled()) {
                    result = thSelectionFilter.acceptsTargets( selection.getTargets(), SelectionKind.COMPANY);
                }else{
                    result = true;
                }
                return result;
            }

            public boolean isVisible( ChildRegistry selection ) {
                jfix.FundamentalsAccess fundamentals = getAppContext().getPermissions().getFundamentalsAccess();
                // Because && binds tighter than ||, demo mode alone makes the entry visible. For
                // example, a context that cannot show fundamentals is hidden outside demo mode
                // even with access, but it is shown in demo mode.
                boolean result =
                selection.getContext().canShowFundamentals() &&
                (
                    fundamentals.isAllowed() ||
                    fundamentals.isSubscribed()
                ) || isFundamentalsEnabled();
                return result;
            }
            }
