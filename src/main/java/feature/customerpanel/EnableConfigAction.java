/*
 * Marks the configuration of the active frame's selected tab as modified. It only acts when the
 * active frame is a TabbedFrame with a selected tab. SLB tabs supply their trader config and other
 * tabs their generic config. A null config is skipped.
 */
package feature.customerpanel;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import feature.slb.SlbTab;

import trader.action.TaggedAction;
import trader.configuration.data.TraderConfig;
import trader.tab.TabItem;
import trader.tab.TabbedFrame;

class EnableConfigAction extends TaggedAction {

    final CustomerPanelMenu owner;
    
    EnableConfigAction(CustomerPanelMenu owner, String key) {
        super(key);
        this.owner = owner;
    }
    
    @Override
    public void execute(ActionEvent e) {
        JFrame frame = getApplication().getActiveFrame();
        if (frame instanceof TabbedFrame) {
            TabItem tbitem = ((TabbedFrame) frame).getSelectedTab();
            TraderConfig config = null;
            if (tbitem != null) {
                // SLB tabs are checked first because their config comes from getTraderConfig
                // rather than getConfig.
                if (tbitem instanceof SlbTab)
                    config = ((SlbTab) tbitem)
                            .getTraderConfig();
                else
                    config = tbitem.getConfig();
                if (config != null)
                    config.setModified(true);
            }
        }
    }
}
