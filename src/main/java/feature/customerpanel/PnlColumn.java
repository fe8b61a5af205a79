/*
 * Shows the realized or unrealized profit and loss of the position named BASE, in the account's
 * base currency, colored by its sign. start registers one listener on the account data and draws
 * at once; stop removes it, and the pair may be repeated.
 */
package feature.customerpanel;

import jalrotor.PortfolioPosition;

import jutils.RefreshMonitor;
import jutils.StringUtils;

import trader.portfolio.PositionSet;
import trader.common.data.DataListener;

public class PnlColumn extends BaseCustomerItem
	{
	private DataListener pnlListener;
	
	public static final String REALIZED_PNL_CURRENCY = "Realized_Pnl_in_base_currency";
	public static final String UNREALIZED_PNL_CURRENCY = "Unrealized_Pnl_in_base_currency";

	@Override
	protected void init()
		{
		}
	
	public PnlColumn(FormattedValueColumn column, CurrencyFieldItem item, IdSet ids)
		{
		super(column, item, ids);
		}

	@Override
	public void start()
		{
		// A second start without a stop returns here, so the listener is never registered twice.
		if (pnlListener != null)
			return;
		
		pnlListener = new DynamicColorsListener(this);
		getApp().getAccountData().addListener(pnlListener);
		getLabel().setForeground(getChangeColor(0.0));
		updateDisplay();
		}
	
	@Override
	public void stop()
		{
		if (pnlListener == null)
			return;
			
		getApp().getAccountData().removeListener(pnlListener);
		pnlListener = null;
		}
	
	void updateDisplay()
		{
		PositionSet positions = getApp().getAccountData().getPositions();
		String ct = getApp().getAccountData().getBaseCurrency();
		PortfolioPosition pos = positions.getNamedPosition("BASE");
		// Without a BASE position or a primary position, the label shows blanks in the neutral
		// color.
		if (pos == null || positions.getPrimary() == null)
			{
			getLabel().setText("       ");
			getLabel().setForeground(getChangeColor(0.0));
			}
		else
			{
			CurrencyFieldItem item = (CurrencyFieldItem)getItem();
			if (REALIZED_PNL_CURRENCY.equals(item.getKey()))
				{
				getLabel().setText(StringUtils.formatAmount(pos.getRealizedPnl()) + " " + ct);
				getLabel().setForeground(getChangeColor(pos.getRealizedPnl()));
				}
			else if (UNREALIZED_PNL_CURRENCY.equals(item.getKey()))
				{
				getLabel().setText(StringUtils.formatAmount(pos.getUnrealizedPnl()) + " " + ct);
				getLabel().setForeground(getChangeColor(pos.getUnrealizedPnl()));
				}
			else
				{
				// An item key other than the two constants keeps the old text and only resets the
				// color.
				getLabel().setForeground(getChangeColor(0.0));
				}
			
			getLabel().setToolTipText(pos.getDescription());
			}

		// Runs on every path, including the blank one.
		RefreshMonitor.INSTANCE.notifyUpdate();
		}

	}
