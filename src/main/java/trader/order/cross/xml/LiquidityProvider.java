/*
 * Holds one liquidity provider's settings: name, open/close flag, clearing firm and account,
 * option account, default flag and a list of clearing firms. The class has getters only, so values
 * arrive from outside. normalize fills null name, account and firm list with empty values and
 * copies the single clearing firm into an empty list.
 */
package trader.order.cross.xml;

import jutils.ArString;
import jutils.StringUtils;

import mivalia.DontObfuscate;

public class LiquidityProvider implements DontObfuscate
{
	private static final long	serialVersionUID	= 1L;

	private String				m_name;

	private boolean				m_openClose;

	private String				m_clearingFirm;

	private String				m_clearingAccount;

	private char				m_optionAccount;

	private boolean				m_default;

	private ArString			m_clearingFirms;

	public String getName()
	{
		return m_name;
	}

	public boolean getOpenClose()
	{
		return m_openClose;
	}

	public String getClearingFirm()
	{
		return m_clearingFirm;
	}

	public String getClearingAccount()
	{
		return m_clearingAccount;
	}

	public char getOptionAccount()
	{
		return m_optionAccount;
	}

	public boolean getDefault()
	{
		return m_default;
	}

	public ArString getClearingFirms()
	{
		return m_clearingFirms;
	}

	@Override
	public String toString()
	{
		// Returns the raw name, which stays null if it was never set and normalize has not run.
		return m_name;
	}

	/**
	 * The list must be defaulted before the isEmpty check, or a null list would throw there;
	 * m_clearingFirm itself is left as is. Example: firm "X" with a null list ends as a one-entry
	 * list ["X"].
	 */
	public void normalize()
	{
		m_name = (m_name != null) ? m_name : "";
		m_clearingFirms = (m_clearingFirms != null) ? m_clearingFirms : new ArString();
		m_clearingAccount = (m_clearingAccount != null) ? m_clearingAccount : "";

		// an empty firm list takes over the single clearing firm
		if (StringUtils.hasText(m_clearingFirm) && m_clearingFirms.isEmpty())
		{
			m_clearingFirms.add(m_clearingFirm);
		}
	}
}
