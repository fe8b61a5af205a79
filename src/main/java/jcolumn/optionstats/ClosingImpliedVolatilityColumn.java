/*
 * Shows a per-row closing implied volatility figure read from the row contract's option
 * statistics. The figure depends on the volatility model chosen in the host layout's settings. The
 * title and tooltip are localized text set in updateColumn.
 */
package jcolumn.optionstats;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.Layout;

import ji18n.Language;

public class ClosingImpliedVolatilityColumn extends AbstractVolatilityColumn {
  public ClosingImpliedVolatilityColumn() {
    // The constructor's first argument is 79, the same number updateColumn passes to the
    // superclass.
    super(79, 1312);
  }

  @Override
  public void updateColumn(AppContext appContext, Layout layout, int initState) {
    // The incoming initState is ignored, and 79 is always passed to the superclass instead.
    super.updateColumn(appContext, layout, 79);
    m_toolTip = Language.get("Closing_Implied_Volatility_tip");
    m_title = Language.get("Closing_Impl_Vol");
  }

  @Override
  public final Object getValue(ColumnRow row) {
    Contract2 contract = row.getContract();

    // While the shared MAModelColumn.flag is 0, a row without a contract gives a null cell value.
    if(MAModelColumn.flag == 0) {
      if(contract == null)
        return null;
    }

    // The lookup uses the host layout's current volatility model, so changing that setting changes
    // the value shown for the same contract.
    return contract.getOptionStats().getClosingImpliedVolatility(getHostLayout().getSettings().getVolatilityModel());
  }

  /**
   * Returns a new two-element array on each call: the option implied volatility tag and the
   * closing implied volatility tag.
   */
  public TickTag[] getTags() {
    return new TickTag[]{
      TorleRelRegistry.OPTION_IMPLIED_VOLATILITY,
      TorleRelRegistry.CLOSING_IMPLIED_VOLATILITY
    };
  }
}
