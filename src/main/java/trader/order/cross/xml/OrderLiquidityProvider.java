/*
 * Per-order copy of a LiquidityProvider's settings plus a committed size. setProvider copies name,
 * open/close flag, clearing firm and account, and option account from the source and keeps a
 * reference to it. Later setters change only this copy, never the source. The source's default
 * flag and clearing firm list are not copied and stay reachable only through getProvider.
 */
package trader.order.cross.xml;

import jutils.StringUtils;

import mivalia.DontObfuscate;

public class OrderLiquidityProvider implements DontObfuscate
{
	private static final long	serialVersionUID	= 1L;

	protected String			m_name;
	protected boolean			m_openClose;
	protected String			m_clearingFirm;
	protected String			m_clearingAccount;
	protected char				m_optionAccount;
	private int					m_committedSize;
	/**
	 * Reference back to the provider the values were copied from; it is null after the no-argument
	 * constructor.
	 */
	private transient
	LiquidityProvider			source;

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

	public int getCommittedSize()
	{
		return m_committedSize;
	}

	public LiquidityProvider getProvider()
	{
		return source;
	}

	public void setCommittedSize(int committedSize)
	{
		m_committedSize = committedSize;
	}

	public void setOpenClose(boolean openClose)
	{
		m_openClose = openClose;
	}

	public void setClearingFirm(String clearingFirm)
	{
		m_clearingFirm = clearingFirm;
	}

	public void setClearingAccount(String clearingAccount)
	{
		m_clearingAccount = clearingAccount;
	}

	public void setOptionAccount(char optionAccount)
	{
		m_optionAccount = optionAccount;
	}

	/**
	 * Leaves every field at its Java default: null strings, false, '\0', zero size and no source.
	 */
	public OrderLiquidityProvider()
	{
		// intentionally empty
	}

	/**
	 * lp must not be null, because setProvider dereferences it at once.
	 */
	public OrderLiquidityProvider(LiquidityProvider lp)
	{
		setProvider(lp);
	}

	/**
	 * Overwrites all copied fields, including any earlier setter changes, but leaves the committed
	 * size untouched.
	 */
	public void setProvider(LiquidityProvider lp)
	{
		source = lp;
		m_name = lp.getName();
		m_openClose = lp.getOpenClose();
		m_clearingFirm = lp.getClearingFirm();
		m_clearingAccount = lp.getClearingAccount();
		m_optionAccount = lp.getOptionAccount();
	}

	/**
	 * Exact match of the copied name against "THI"; later setters cannot change the name.
	 */
	public boolean isThi()
	{
		return StringUtils.areEqual("THI", m_name);
	}

	@Override
	public String toString()
	{
		return "LiquidityProvider:" + " name=" + m_name + " clrFirm=" + m_clearingFirm + " clrAcct=" + m_clearingAccount + " optAcct=" + m_optionAccount + " openClose=" + m_openClose + " commSize=" + m_committedSize;
	}
}
