/*
 * Represents one leg of a basket: its conid, symbol, security type and amount, plus a Contract2
 * definition that starts null and is filled in later through setComponent. Combo legs count as
 * resolved without a definition. Other legs count as resolved only once their component passes
 * Contract2.isUnresolved. requestDefinition chooses how a definition is obtained: a locally built
 * combo request when a symbol is known, otherwise a lookup by conid through the session's contract
 * manager.
 */
package elrelin;

import jclient.AppContext;
import jclient.DefinitionCallback;

import jfix.SecurityType;

import jutils.StringUtils;

public class BasketComponent {
	
	/**
	 * Tag passed with every conid lookup made by requestDefinition.
	 */
	private final static String REQUEST_TYPE = "BasketRequestByConid";
	
    /**
     * Shared placeholder instance built through the subclass, for callers that need a component
     * with no data.
     */
    public final static BasketComponent EMPTY = new UnresolvedBasketComponent();

	private final int conid;
	private final String symbol;
	private final SecurityType secType;	
	private final double amount;
	/**
	 * Only mutable field; null until setComponent is called, and getName and toDisplayString check
	 * for that.
	 */
	private Contract2 component;
	
	public int getConid() {
		return conid;
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	public SecurityType getSecType() {
		return secType;
	}
	
	public double getAmount() {
		return amount;
	}

	public Contract2 getComponent() {
		return component;
	}
	
	/**
	 * With Contract2.modeFlag zero, a missing definition yields an empty name rather than a
	 * dereference of null.
	 */
	public String getName() {
		Contract2 c = component;
		if (Contract2.modeFlag == 0) {
			if (c == null) {
				return "";
			}
			c = component;
		}
		return c.getFullSymbol();
	}
	
	public boolean isValid() {
		return true;
	}
	
	/**
	 * With modeFlag zero, a combo leg is resolved at once; any other leg is resolved only when
	 * Contract2.isUnresolved rejects its component.
	 */
	public boolean isResolved() {
		
		final int modeFlag = Contract2.modeFlag;
		
		boolean resolved = isComboType();
		if (modeFlag != 0) {
			return resolved;
		}
		
		if (modeFlag == 0) {
			if (!resolved) {
				resolved = !Contract2.isUnresolved(component);
			}
		}
		
		return resolved;
	}
	
	public void setComponent(final Contract2 component) {
		this.component = component;
	}
	
	private AppContext session() {
		return AppContext.getInstance();
	}
	
	/**
	 * Used for the placeholder: with secType null, isComboType reports false when modeFlag is
	 * zero.
	 */
	private BasketComponent() {
		this.conid = 0;
		this.symbol = null;
		this.secType = null;
		this.amount = 0;
	}
	
	public BasketComponent(final int conid, final String symbol, final SecurityType secType, final double amount) {
		this.conid = conid;
		this.symbol = symbol;
		this.secType = secType;
		this.amount = amount;
	}
	
	/** A combo component needs no definition of its own to count as resolved. */
	public boolean isResolutionExempt() {
		return isComboType();
	}

	public boolean isComboType() {
		if (Contract2.modeFlag == 0) {
			if (this.secType == null) {
				return false;
			}
		}
		return this.secType == SecurityType.COMBO;
	}
	
	/**
	 * Combo legs show their bare symbol; other legs show full symbol and descriptor, and a warning
	 * is logged when no definition is present yet.
	 */
	public String toDisplayString() {
		
		final int modeFlag = Contract2.modeFlag;
		StringBuilder sb = new StringBuilder();
		if (modeFlag != 0 ? false : (isComboType())) {
			sb.append(symbol);
		}
		else {
			if (component != null) {
				sb.append(component.getFullSymbol());
				sb.append(" ");
				sb.append(component.getDescriptor().toString());
				if (modeFlag != 0) {
					StringUtils.logWarning("Unresolved basket components definition");
				}
			}
			else {
				StringUtils.logWarning("Unresolved basket components definition");
			}
		}
		return sb.toString();
	}
	
	/**
	 * Checks run in order (validity, then symbol, then conid), and with modeFlag zero the first
	 * one that applies returns.
	 */
	public void requestDefinition(final DefinitionCallback callback) {
		final int modeFlag = Contract2.modeFlag;
		if (modeFlag != 0 ? false : (!isValid())) {
			callback.onFailure(session(), "Invalid component cannot be resolved");
			if (modeFlag == 0) {
				return;
			}
		}
		if (modeFlag != 0 ? false : (symbol != null)) {
			callback.process(buildRequest(), session(), null);
			if (modeFlag == 0) {
				return;
			}
		}
		session().getContractManager().requestByConid(conid, "ANYEXCH", REQUEST_TYPE, callback);
	}

	/**
	 * Builds a one-contract request for the "ANYEXCH" exchange, using the symbol as both symbol
	 * and local symbol and marking it COMBO.
	 */
	private ComponentRequest buildRequest() {
		Contract2 c = new Contract2();
		c.setSymbol(symbol);
		c.setExchange("ANYEXCH");
		c.setLocalSymbol(symbol);
		c.setSecType(SecurityType.COMBO); 
		ContractList lst =new ContractList();
		lst.add(c);
		ComponentRequest request = new ComponentRequest();
		request.setContracts(lst);
		return request;
	}
	
	@Override
	public String toString() {
		return "conid = " +conid+", secType="+secType+", amount="+amount;
	}

}
