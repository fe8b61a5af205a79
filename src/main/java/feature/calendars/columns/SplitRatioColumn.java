/*
 * Shows a dividend record's split ratio as formatted text in a dividends calendar column.
 */
package feature.calendars.columns;

import feature.calendars.content.data.DividendEntry;
import feature.calendars.content.data.DividendInfo;

public class SplitRatioColumn
     extends AbstractDividendsColumn
{
   public SplitRatioColumn()
   {
   }

   public SplitRatioColumn(int width)
   {
      super(width);
   }

    @Override
    public String getValueText( DividendEntry dailyDivEntry
                               ,DividendInfo  divInfo)
    {
       // Only the dividend info supplies the value and the daily entry is ignored, so a missing
       // info gives null and a blank cell.
       if (divInfo==null)
          return null;
       return formatValue(divInfo.getSplitRatio());
    }
}
