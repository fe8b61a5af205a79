/*
 * Opens a bond search as a new scanner tab. execute builds search content fixed to bonds, wraps it
 * in a scanner panel and adds it to the source's tab window. Only when that window is in the
 * normal state does it resize the window to the default trading-window size and pack it. The entry
 * is enabled by the bond-search permission, and it is shown only when it is also enabled and the
 * selection context can host tabs.
 */
package pelbetec;

import java.awt.Component;
import java.awt.Frame;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.TradingWindow;

import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionAware;

import belvalio.BondSearchContent;

import scanner.Instrument;
import scanner.ScannerPanel;

import trader.common.tag.ActionTags;
import trader.tab.TabPlacement;
import trader.tab.TabWindow;

public class ShowBondSearchAction extends HotkeyAction implements SelectionAware {

    @Override
    public String getLabel() {
        return ActionTags.BOND_SEARCH.getText();
    }

    public ShowBondSearchAction() {
        super(ActionTags.BOND_SEARCH, true, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext ac, Component source) {
        BondSearchContent content = new BondSearchContent();
        content.setInstrument( Instrument.BOND );
        ScannerPanel scp = new ScannerPanel( content, false );

        TabWindow p = getTabWindow( source );
        p.addPanel( scp, TabPlacement.DEFAULT );

        int state = p.getExtendedState();
        // A window in any state other than normal, such as maximized or iconified, keeps its
        // current size.
        if( state != Frame.NORMAL ) return;
        p.setSize( TradingWindow.DEFAULT_SIZE );
        p.pack();
    }

    public boolean isEnabled( ChildRegistry ctr ) {
        return getAppContext().getPermissions().isBondSearchAllowed();
    }

    public boolean isVisible( ChildRegistry ctr ) {
        return isEnabled( ctr ) && ctr.getContext().isTabable();
    }

}
