/*
 * Wraps a RegistrationDelegate, forwarding the window and dispatch calls to it unchanged, and
 * advances a host's registration through a fixed sequence of states. With modeFlag zero, each
 * advance moves PRIMARY → ALTERNATE → FALLBACK → SECOND_FALLBACK → FINAL_ATTEMPT one step. It then
 * asks AppContext to register again, passing this handler as the callback so the next advance
 * repeats the process. A state with no next step shows an information message naming the host.
 */
package elrelin;

import java.awt.Window;

import jclient.AppContext;
import jclient.ContractView;
import jclient.RegistrationTarget;
import jclient.RequestInfo;

import ji18n.Language;

import jfix.SecurityType;

import syvivio.SymbolRules;

import jutils.StringUtils;

public class RegistrationHandler implements 
		RegistrationDelegate,RegistrationCallback {

	private final RegistrationDelegate delegate;
	private final ContractView view;
	private final RegistrationTarget host;
	
	public RegistrationHandler(final RegistrationTarget host,
								final ContractView view,
								final RegistrationDelegate delegate) {
		super();
		this.host = host;
		this.view = view;
		this.delegate = delegate;
	}
	
	@Override
	public Window getWindow() {
		return delegate.getWindow();
	}

	@Override
	public void dispatch(final ContractView callback,
                         final ContractList definitions,
                         final RequestInfo request) {
		delegate.dispatch(callback, definitions, request);
	}

	/**
	 * With modeFlag zero, at most one step happens per call, because each branch returns after its
	 * request. For example, FALLBACK becomes SECOND_FALLBACK and one request is issued.
	 */
	@Override
	public void advanceRegistrationState() {
		final int modeFlag = Contract2.modeFlag;
		if (modeFlag != 0 ? false : (host.getRegistrationState() == SecurityType.PRIMARY)) {
			host.setRegistrationState(SecurityType.ALTERNATE);
			AppContext.getInstance().requestRegistration(view, host, this);
			if (modeFlag == 0) {
				return;
			}
		}
		if (modeFlag != 0 ? false : (host.getRegistrationState() == SecurityType.ALTERNATE)) {
			host.setRegistrationState(SecurityType.FALLBACK);
			AppContext.getInstance().requestRegistration(view, host, this);
			if (modeFlag == 0) {
				return;
			}
		}
		if (modeFlag != 0 ? false : (host.getRegistrationState() == SecurityType.FALLBACK)) {
			host.setRegistrationState(SecurityType.SECOND_FALLBACK);
			AppContext.getInstance().requestRegistration(view, host, this);
			if (modeFlag == 0) {
				return;
			}
		}
		if (modeFlag != 0 ? (host.getRegistrationState() == SecurityType.PRIMARY)
				: (host.getRegistrationState() == SecurityType.SECOND_FALLBACK)) {
			host.setRegistrationState(SecurityType.FINAL_ATTEMPT);
			AppContext.getInstance().requestRegistration(view, host, this);
			if (modeFlag == 0) {
				return;
			}
		}
		// Reached when the current state has no successor, such as FINAL_ATTEMPT.
		StringUtils.showInfo(getWindow(),Language.getString("RStkSDefReg_Inf"), host.getDisplayName());
	}

	/**
	 * A string that SymbolRules treats as alternate starts at ALTERNATE; anything else starts at
	 * PRIMARY.
	 */
	public static SecurityType toRegistrationState(final String rs) {
		return SymbolRules.isAlternate(rs) ? SecurityType.ALTERNATE : SecurityType.PRIMARY;
	}
	
}
