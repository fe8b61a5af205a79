/*
 * Provides a book-trading window for one contract, built on BookWindow, that wires up a delay
 * handler and a ClickTraderController, restores shared settings when it opens and stores them when
 * it closes. Showing a contract goes through activateFor. If another click-trader window already
 * holds that contract, activateFor reuses it; otherwise it schedules a LegSelector to run later.
 */
package norveza;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import jclient.AppContext;
import jclient.Contract2;

import pelbetec.HotkeyMgr;
import pelbetec.selection.GroupSelection;

import belvalio.WindowGroup;

import jutils.StringUtils;

import trader.action.ActionException;
import trader.common.TraderContext;
import trader.common.tag.ActionTags;

public class ClickTraderWindow extends BookWindow {

	
	/* (non-Javadoc)
	 * @see lannovio.BookWindow#getHotkeyMgr()
	 */
	@Override
	public HotkeyMgr getHotkeyMgr() {
		// Looks up the hotkey manager through the trader configuration on every call; nothing is
		// cached in the window.
		return getApplication().getTrader().getConfig().getSettings().getHotkeyMgr();
	}
	
	public ClickTraderWindow(Contract2 p_contract, TraderContext p_context, GroupSelection p_polFilter, boolean p_jump) {
		super(AppContext.getInstance(), p_context);
		
		//Check if a window for the same contract is already open
		if(this.isOpenFor(p_contract)){
			StringUtils.error("Error: BookTrader already open for "+ p_contract);
			return;
		}
		
		
		// The configured click delay is handed to a DelayHandler bound to this window.
		long comboDelay = getApplication().getTrader().getConfig().getSettings().getClickDelay();
		super.setDelayHandler(new DelayHandler(this, comboDelay));
		
		ClickTraderController controller = new ClickTraderController(p_contract, this);
		
		WindowGroup polGroup = p_polFilter.getGroup();
		// A null group from the selection leaves the controller's own default group in place.
		if(polGroup != null){
			controller.setGroup(polGroup);
		}
		super.attachController(this, controller);
		
		// Uses the same keys that onClosing writes, so the settings stored by one window are read
		// by the next.
		getApplication().restoreSettings("Market_Depth", "Settings", getApplication().getSettingsReader());
		
		this.show(p_contract);
		
		getApplication().getUsageTracker().getRecorder().record(p_context, p_jump, ActionTags.CLICK_TRADER);
		
	}
	
	
	/** The window group the controller follows; GROUP_NONE when none was chosen. */
	public WindowGroup getGroup() {
		return ((ClickTraderController) getController()).getGroup();
	}
	
	private boolean isOpenFor(Contract2 p_contract){
		return (getApplication().getWindowManager().getWindows().getOpenWindows().find(new SameAccountFilter(this, p_contract)) != null);
	}
	
	public void show(Contract2 p_contract){
		this.activateFor(p_contract, true);
	}
	
	@Override
	public void activateFor(Contract2 p_contract, boolean p_jump){
		// The contract is normalized first, so the window lookup, the equality check and
		// setContract all use the same form.
		Contract2 l_contract2 = Contract2.normalize(p_contract);
		
		//Search for an already opened window for the type and contract
		ClickTraderWindow window = (ClickTraderWindow)getApplication().getWindowManager().getWindows().findWindow(IRestrictedWindow.Type.CLICK_TRADER_WINDOW, l_contract2);
		
		//Another window exists: switch its contract if needed and bring it to front when jumping
		if ((window != null) && (window != this)){
			// That other window takes over. Its contract is replaced only when it differs, and it
			// is brought to front only when p_jump is true; this window opens nothing in either
			// case.
			if (!window.getContract().equals(l_contract2)){
				window.setContract(l_contract2, null);
			}
			
			if (!p_jump) {
				return;
			}
			
			window.bringToFront();
			return;
		}
		
		// When no other window holds the contract, leg selection is deferred through runLater
		// rather than running inside this call.
		LegSelector selI = new LegSelector(this, l_contract2, p_jump);
		StringUtils.runLater(selI);
	}
	
	@Override
	public void onClosing() {
		getApplication().storeSettings("Market_Depth", "Settings", getApplication().getSettingsWriter());
		super.onClosing();
	}
	
	public void onInit() throws ActionException{}
	
	
	//Gives access to openContract
	static void openContractFor(ClickTraderWindow p_window, Contract2 p_contract, boolean p_jump){
		// Static bridge that lets other classes in the package call the inherited openContract.
		p_window.openContract(p_contract, p_jump);
	}
	
}
