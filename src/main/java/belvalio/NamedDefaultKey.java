/*
 * Identifies an order default by a string key made of its category and name joined by ';'.
 * getOrderDefault lazily resolves that key to an OrderDefault object through the application's
 * default link tree. The resolved object is transient and cached, and reset clears the cache so
 * the next getOrderDefault call looks it up again.
 */
package belvalio;

import feature.namedef.ChartOrder;

import jclient.AppContext;
import jclient.Contract2;

import jfix.Tokenizer;

import jutils.StringUtils;

import mivalia.DontObfuscate;

/**
 * Find OrderDefault given this default name.
 */
public class NamedDefaultKey implements DontObfuscate {

	private static AppContext getApplication () {
		return AppContext.instance();
	}

	private static OrderDefaultLink getDefaultLink () {
		if (getApplication().getOrderDefaultSet() == null) {
			return null;
		}
		return getApplication().getOrderDefaultSet().getRootLink();
	}

	private static final String SEP =";";
	private transient OrderDefault m_orderDefault;
	private String m_defaultKey;

	private NamedDefaultKey() {
	}

	public NamedDefaultKey(String defaultName) {
		m_defaultKey = defaultName;
	}

	public NamedDefaultKey(OrderDefault default1) {
		m_orderDefault = default1;
		m_defaultKey = StringUtils.notNull(m_orderDefault.getCategory()) + SEP + StringUtils.notNull(m_orderDefault.getName());
	}

	public OrderDefault getOrderDefault() {
		if (m_orderDefault == null) {

			try {
				Tokenizer st = new Tokenizer(m_defaultKey, SEP);
				String defName = st.nextToken();
				String orderName = st.nextToken();
				OrderDefaultLink current;
				if (StringUtils.isNotEmpty(defName)) {
					current = getDefaultLink().find(defName, orderName);
				} else {
					if (StringUtils.isNotEmpty(orderName)) {
						if (getDefaultLink() != null) {
							current = getDefaultLink().find(defName, orderName);
						} else {
							return null;
						}
					} else {
						return null;
					}
				}
				
				// A failed lookup leaves the cache null, so the next call tries again instead of
				// remembering the miss.
				m_orderDefault = (current == null) ? null : current.getOrderDefault();
			} catch (Exception e) {
				StringUtils.logException(e);
			} finally {
				// Runs on every exit from the try, including the early null returns, so an empty
				// name or a missing default link also logs the invalid-key warning.
				if (m_orderDefault == null) {
					StringUtils.logWarning("Invalid Order default key: " + m_defaultKey);
				}
			}
		}
		return m_orderDefault;
	}

	public boolean isValid() {
		OrderDefault od = getOrderDefault();
		return od != null ? ChartOrder.isValid(od) : false;
	}

	@Override
	public String toString() {
		OrderDefault orderDefault = getOrderDefault();
		return orderDefault != null ? OrderDefaultLink.getDisplayName(orderDefault) : null;
	}

	public void reset() {
		m_orderDefault = null;
	}

	public boolean matches(Contract2 conid) {
		// An order default with an empty category matches every contract; otherwise its category
		// must equal the contract's type after ChartOrder.normalize.
		return (StringUtils.isEmpty(getOrderDefault().getCategory()) ? true : StringUtils.areEqual(getOrderDefault().getCategory(), ChartOrder.normalize((conid.getType()).toString())));
	}

}
