/*
 * Shows the change in option volume for each row's contract, both as display text and as a numeric
 * value. The snapshot field list names the three volume figures behind it. updateColumn sets the
 * localized title and tooltip. When AppFlags.guard is set, updateColumn also increments the shared
 * MAModelColumn.flag. getValue and getNumericValue apply their special-case checks only while that
 * flag is 0.
 */
package jcolumn.optionstats;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

import java.util.List;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.record.SnapshotMarketData;

import jcolumn.AuctionColumnSpec;
import jcolumn.ColumnCategory;
import jcolumn.Layout;
import jcolumn.sort.SnapshotSortableTickerColumn;

import ji18n.Language;

import obtator.jutils.AppFlags;

public class OptionVolChangeColumn extends SnapshotSortableTickerColumn
  implements AuctionColumnSpec {

  /**
   * Built once and shared by every instance; getSnapshotFields returns this same list object.
   */
  private static final List snapshotFields = createFieldList(new SnapshotMarketData[] {
     SnapshotMarketData.OPTION_VOLUME_CHANGE,
     SnapshotMarketData.AVERAGE_OPTION_VOLUME,
     SnapshotMarketData.OPTION_VOLUME
  });

  public OptionVolChangeColumn() {
    super(383, 1303, ColumnCategory.OPTION_STATS);
    setAlignment(4);
  }

  @Override
  public void updateColumn(AppContext appContext, Layout layout, int initState) {
    // The flag is read before the superclass update runs, and any write-back happens after it.
    int flag = MAModelColumn.flag;
    super.updateColumn(appContext, layout, 383);
    setColumnTooltip(Language.get("Option_Volume_Change_Tip"));
    setColumnTitle(Language.get("Opt_Volume_Change"));

    // Each updateColumn call while AppFlags.guard is true raises MAModelColumn.flag by one, for
    // example from 0 to 1. Once the flag is no longer 0, the null-contract check here and in
    // ClosingImpliedVolatilityColumn no longer applies.
    if(AppFlags.guard)
    {
      flag ++;
      MAModelColumn.flag = flag;
    }

  }

  @Override
  public final Object getValue(ColumnRow row) {
    Contract2 contract = row.getContract();

    // While MAModelColumn.flag is 0, a row without a contract gives a null cell value.
    if(MAModelColumn.flag == 0) {
      if(contract == null)
        return null;
    }

    return contract.getOptionStats().getOptionVolumeChange();
  }

  public TickTag[] getTags() {
    return new TickTag[]{
      TorleRelRegistry.OPTION_VOLUME,
      TorleRelRegistry.AVERAGE_OPTION_VOLUME
    };
  }

  @Override
  protected double getNumericValue(ColumnRow row) {
    // This reads the int form of the volume change; getValue reads a separate object form.
    int volumeChange = row.getContract().getOptionStats().getOptionVolumeChangeValue();
    int returnValue = volumeChange;

    // While the flag is 0, the value Integer.MAX_VALUE becomes Double.MAX_VALUE. Any other int is
    // widened, so 250 becomes 250.0.
    if(MAModelColumn.flag == 0) {
      if(volumeChange == Integer.MAX_VALUE)
        return Double.MAX_VALUE;

      returnValue = volumeChange;
    }

    return returnValue;
  }

  public List getSnapshotFields() {
    return snapshotFields;
  }
}
