/*
 * Names the market-data source for a row's contract: the eSignal tag text, the IB source name from
 * AppContext, or an empty string. The value is null when the row, contract or market data is
 * missing. The tooltip repeats the cell value. The data-source enabled state, label and tag are
 * all delegated to tickerRenderer.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import ji18n.Language;

import rallero.IMktDataRecipient$DataSource;

import jtable.basic.ColumnedTableModel;

import mivalia.DontObfuscate;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Column showing the market data source.
 */

class DataSourceColumn extends TickerColumn implements DontObfuscate
{
  private static final long serialVersionUID = 1L;

  /**
   * A fixed identifier string that does not depend on the class name.
   */
  public String getIdentifier()
  {
    return "DataSourceColumn";
  }

  @Override
  public boolean isDataSourceEnabled()
  {
    return tickerRenderer.isEnabled();
  }

  @Override
  public String getDataSourceLabel()
  {
    return tickerRenderer.getLabel();
  }

  @Override
  public ActionTag getDataSourceTag()
  {
    return tickerRenderer.getTag();
  }
  
  @Override
  public void configure( AppContext jc, Layout desc, int bn )
  {
    // The bn argument is ignored; 100 matches the constructor's first argument.
    super.configure(jc,desc,100);
    // The title and tip are assigned to the fields directly rather than through the setters used
    // by other columns.
    m_title=Language.get("Data_source_column_title");
    m_toolTip=Language.get("Data_source_column_tip");
  }
  
  @Override
  public final Object getValue(ColumnRow row)
  {
    if(row == null)
    {
      return null;
    }
    Contract2 cn = row.getContract();
    if(cn == null)
    {
      return null;
    }

    if(cn.getMarketData() == null)
    {
      return null;
    }
    
    IMktDataRecipient$DataSource source = row.getContract().getDataSource();
    if(source == IMktDataRecipient$DataSource.ESIGNAL)
    {
      return ActionTags.ESIGNAL.getText();
    }
    source = row.getContract().getDataSource();
    if(source == IMktDataRecipient$DataSource.IB)
    {
      return AppContext.getInstance().getIbSourceName();
    }
    // Any other source gives an empty string rather than null, so the cell is blank even though
    // market data exists.
    return "";
  }

  DataSourceColumn()
  {
    super(100, 1700, ColumnCategory.MARKET_DATA);
  }

  @Override
  public FeatureKey getSelectorType()
  {
    return TradingFeatures.esignalMarketData;
  }
  
  @Override
  public String getToolTip(ColumnedTableModel table, Object value,
      MouseEvent event)
  {
    // The value is cast to ColumnRow, and the tooltip text is exactly what the cell shows,
    // including null or an empty string.
    return (String)getValue((ColumnRow)value);
  }
}
