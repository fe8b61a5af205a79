/*
 * Holds a basket's composition for one underlying: a list of security legs plus a cash quantity in
 * a single currency. The object also serves as its own cash leg and as a leaf tree node whose
 * parent is looked up in the ControlRegistry. The composition round-trips through a
 * Properties-based XML form with toXml and fromXml, which copy relies on. isSameAs compares two
 * baskets by content rather than identity.
 */
package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.PropertiesUtils;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.sun.org.apache.xerces.internal.impl.xpath.regex.ParseException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.tree.TreeNode;

/**
 * Basket composition (tree view structure) and labels.
 */
public class Basket implements TreeNode, BasketCompositionIf, BasketCompositionIf.CashLegIf {

	/**
	 * Property keys of the serialized form; the per-leg prefixes get the leg's zero-based index
	 * appended, so leg 0's quantity is stored under LEG_QUANTITY_0.
	 */
	private static final String LEG_CONID_PREFIX = "LEG_CONID_";
	private static final String LEG_SYMBOL_PREFIX = "LEG_SYMBOL_";
	private static final String LEG_QUANTITY_PREFIX = "LEG_QUANTITY_";
	private static final String SEC_LEG_NO_KEY = "SEC_LEG_NO";
	private static final String CASH_QUANTITY_KEY = "CASH_QUANTITY";
	private static final String CASH_CURRENCY_KEY = "CASH_CURRENCY";
	private static final String CONID_KEY = "CONID";
	private static final String SYMBOL_KEY = "SYMBOL";
	private static final String CUSTOM_SYMBOL_KEY = "CUSTOM_SYMBOL";

	/** The conid of the underlying of this basket */
	private ContractID conid = ContractID.INVALID_CONID;

	/** The symbol of the underlying of this basket */
	private String symbol = "";

	/** The label of this basket. May be undefined */
	private String customSymbol = null;

	/**
	 * Created empty in the constructor; its order fixes the leg indexes used by getSecurityLeg and
	 * by the serialized keys.
	 */
	private List<SecurityLeg> securityLegs = null;

	/** cash quantity, 0.0 by default */
	private Double cashQuantity = 0.0;
	private Currency currency = Currency.DEFAULT;

	public Basket(ContractID underlyingConid, String symbol, Currency currency) {
		conid = underlyingConid;
		this.symbol = symbol;
		this.currency = currency;
		securityLegs = new ArrayList<SecurityLeg>();
	}

	@Override
	public String toString() {
		
		// A basket with no legs and zero cash gets this fixed label even when a custom symbol is
		// set.
		if (isDefaultComposition())
			return "Default Composition Basket";

		StringBuilder ans = new StringBuilder();
		if (customSymbol != null)
			ans.append(customSymbol).append(" = ");
		// Each leg is followed by a plus sign and the cash part always ends the text, so custom
		// symbol B with one leg printing as 2 XYZ and cash 5.0 gives B = 2 XYZ + 5.0 followed by
		// the currency and CASH.
		for (int i = 0, size = getSecurityLegNo(); i < size; i++) {
			ans.append(getSecurityLeg(i).toString());
			ans.append(" + ");
		}
		ans.append(cashQuantity.doubleValue() + " " + currency + " CASH");
		return ans.toString();
	}

	public void addLeg(SecurityLeg leg) {
		securityLegs.add(leg);
	}

	public void removeLeg(SecurityLeg leg) {
		securityLegs.remove(leg);
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	public String getCustomSymbol() {
		return customSymbol;
	}

	public boolean isCustomSymbolEmpty() {
		return customSymbol == null || customSymbol.length() == 0;
	}

	public void setCustomSymbol(String customSymbol) {
		this.customSymbol = customSymbol;
	}

	public ContractID getConid() {
		return conid;
	}

	public Double getCashQuantity() {
		return cashQuantity;
	}

	public void setCashQuantity(Double cashQuantity) {
		this.cashQuantity = cashQuantity;
	}

	/**
	 * Resets the composition but keeps the conid, symbol and currency given at construction.
	 */
	public void clear() {
		securityLegs.clear();
		cashQuantity = 0.0;
		customSymbol = null;
	}
	
	/** @return true if the basket has no security legs and a zero cash quantity */
	public boolean isDefaultComposition() {
		return getSecurityLegNo() == 0 && cashQuantity.equals(0.0);
	}

	// BasketCompositionIf implementation

	public CashLegIf getCashLeg() {
		// The basket acts as its own cash leg, so getQuantity and getCurrency answer for the cash
		// part.
		return this;
	}

	public SecLegIf getSecurityLeg(int index) {
		return securityLegs.get(index);
	}

	public int getSecurityLegNo() {
		return securityLegs.size();
	}

	public Currency getCurrency() {
		return this.currency;
	}

	// CashLegIf implementation
	public Double getQuantity() {
		return getCashQuantity();
	}
	
	/** Clones this instance including legs. */
	public Basket copy() {
		// Copies by serializing and parsing back, so the result holds new SecurityLeg objects
		// carrying only what toXml writes: each leg's conid, symbol and quantity.
		return fromXml(this.toXml());
	}
	
	/** Serialization */
	public String toXml() {
		Properties props = new Properties();
		props.setProperty(SEC_LEG_NO_KEY, getSecurityLegNo()+"");
		for (int i = 0, size = securityLegs.size(); i < size; i++) {
			SecurityLeg leg = securityLegs.get(i);
			props.setProperty(LEG_CONID_PREFIX + i, leg.getConid().toString());
			props.setProperty(LEG_SYMBOL_PREFIX + i, leg.getSymbol());
			props.setProperty(LEG_QUANTITY_PREFIX + i, leg.getQuantity().doubleValue()+"");
		}
		props.setProperty(CASH_QUANTITY_KEY, cashQuantity.doubleValue()+"");
		props.setProperty(CASH_CURRENCY_KEY, currency.toString());
		props.setProperty(CONID_KEY, conid.toString());
		props.setProperty(SYMBOL_KEY, symbol);
		
		// The custom symbol key is omitted when unset, and fromXml then reads it back as null.
		if(customSymbol != null)
			props.setProperty(CUSTOM_SYMBOL_KEY, customSymbol);
		return PropertiesUtils.propsToXml(props, "Serialized BasketInfo");
	}
	
	/** Entity creation/deserialization from xml string */
	public static Basket fromXml(String xml) throws ParseException {
		Properties pr = PropertiesUtils.xmlToProps(xml);
		String secNoStr = pr.getProperty(SEC_LEG_NO_KEY);

		String cashQStr = pr.getProperty(CASH_QUANTITY_KEY);
		String curr = pr.getProperty(CASH_CURRENCY_KEY);
		String conidStr = pr.getProperty(CONID_KEY);
		String symbol = pr.getProperty(SYMBOL_KEY);
		String customSymbol = pr.getProperty(CUSTOM_SYMBOL_KEY);
		
		// Conid, symbol and currency are required; leg count and cash quantity may be absent,
		// defaulting to no legs and 0.0.
		if (conidStr == null || symbol == null || curr == null)
			throw new ParseException(xml, 0);

		Basket basketDef = new Basket(new ContractID(Integer.parseInt(conidStr)), symbol, Currency.parse(curr));
		
		int secLegNo = secNoStr == null ? 0 : Integer.parseInt(secNoStr);

		//create leg objects, skipping incomplete ones
		for (int i = 0; i < secLegNo; i++) {

			String secConidStr = pr.getProperty(LEG_CONID_PREFIX + i);
			String secSymb = pr.getProperty(LEG_SYMBOL_PREFIX + i);
			String secQStr = pr.getProperty(LEG_QUANTITY_PREFIX + i);

			// A leg missing any of its three keys is dropped rather than failing, so later legs
			// move up one index.
			if (secConidStr != null && secSymb != null && secQStr != null) {
				ContractID scid = new ContractID(Integer.parseInt(secConidStr));
				Double qty = Double.parseDouble(secQStr);
				basketDef.addLeg(new SecurityLeg(scid, qty, secSymb));
			}
		}
		if(cashQStr != null)
			basketDef.setCashQuantity(Double.parseDouble(cashQStr));

		basketDef.setCustomSymbol(customSymbol);

		return basketDef;
	}

	/** Test if other basket has the same conid and composition */
	public boolean isSameAs(Basket otherBasketDef) {
		// Requires equal conids and currencies plus either both custom symbols null or equal
		// non-null ones; the main symbol is not compared.
		boolean same = this.conid.equals(otherBasketDef.conid) && 
			(this.customSymbol == null && otherBasketDef.customSymbol == null && this.currency.equals(otherBasketDef.currency) || 
				(this.customSymbol != null && this.customSymbol.equals(otherBasketDef.customSymbol) && this.currency.equals(otherBasketDef.currency)));

		same = same && this.cashQuantity.doubleValue() == otherBasketDef.cashQuantity.doubleValue();
		
		same = same && this.getSecurityLegNo() == otherBasketDef.getSecurityLegNo();
		
		if (same) {
			// The other basket's legs are indexed by conid, so leg order does not matter; if the
			// other basket repeats a conid, only its last leg stays in the map.
			Map<ContractID, SecLegIf> otherSecLegIfs = new HashMap<ContractID, SecLegIf>();
			for (int i = 0, size = otherBasketDef.getSecurityLegNo(); i < size; i++) {
				SecLegIf secLeg = otherBasketDef.getSecurityLeg(i);
				otherSecLegIfs.put(secLeg.getConid(), secLeg);
			}

			for (SecurityLeg thisLeg : this.securityLegs) {
				SecLegIf otherSecLegIf = otherSecLegIfs.get(thisLeg.getConid());
				// Any of this basket's legs whose conid is absent from the other, or whose
				// quantity differs, ends the comparison with false.
				same = otherSecLegIf == null ? false : thisLeg.getQuantity().doubleValue() == otherSecLegIf.getQuantity().doubleValue();
				if (!same)
					break;
			}
		}

		return same;
	}

	/* TreeNode implementation */

	
	public Enumeration children() {
		// A leaf with no children; this returns null rather than an empty enumeration.
		return null;
	}

	public boolean getAllowsChildren() {
		return false;
	}

	public TreeNode getChildAt(int childIndex) {
		return null;
	}

	public int getChildCount() {
		return 0;
	}

	public int getIndex(TreeNode node) {
		return -1;
	}

	public TreeNode getParent() {
		// The parent is resolved on each call through the ControlRegistry singleton by this
		// basket's conid.
		return ControlRegistry.getInstance().getUnderlyingNode(conid);
	}

	public boolean isLeaf() {
		return true;
	}
}
