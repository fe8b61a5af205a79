/*
 * Runs list actions for allocation profiles. refresh reloads the shared data, and openEditor opens
 * a BuildFlags2 dialog on a new or given profile.
 */
package jfa.profiles;

import java.awt.Window;

import javax.swing.JDialog;

import jclient.AppContext;

import jfa.FAController;
import jfa.FAListAction;
import jfa.MapListModel;

public class AllocationProfileAction extends FAListAction {
    public AllocationProfileAction( FAController.FAData model, MapListModel accSelector, MapListModel accDisplay) {
        super( model, accSelector, accDisplay);
    }

    @Override
    public void refresh() {
        getData().reload();
    }

    /**
     * Works only with a JDialog owner and returns false otherwise. A null context means a new
     * empty profile; any other context is cast to AllocationProfile. The result is whatever the
     * dialog's showDialog returns.
     */
    @Override
    public boolean openEditor( Window wndOwner, Object ioContext) {
    	boolean b = AllocationProfile.debugMode;
    	AllocationProfile profile = null;
    	if (!b) {
	        if (wndOwner instanceof JDialog) {
	            if (ioContext == null) {
	            	if (!b) {
	            		profile = new AllocationProfile();
	            	}
	            } else {
	            	if (!b) {
	            		profile = (AllocationProfile) ioContext;
	            	}
	            }
	        } else {
	        	return false;
	        }
    	}
    	
        if (b) {
            profile = (AllocationProfile) ioContext;
        }

        BuildFlags2 pnl = new BuildFlags2( 
                AppContext.getInstance(), (JDialog) wndOwner, getData(),
                getSourceModel().getValues(), getTargetModel().getValues(), profile);
        return pnl.showDialog();
    }
}
