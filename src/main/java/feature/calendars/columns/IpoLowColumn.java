/*
 * Shows an IPO's low value as right-aligned text in a calendar column, reading it from the IPO's
 * leg selector, with the header text taken from a shared action tag.
 */
package feature.calendars.columns;

import feature.calendars.content.data.IpoInfo;
import feature.calendars.content.data.LegSelector;

import javax.swing.SwingConstants;

import trader.common.tag.ActionTags;

public class IpoLowColumn
     extends AbstractIpoColumn
{
   @Override public String getHeaderText()
   {
      return ActionTags.IPO_LOW.getText();
   }

   public IpoLowColumn()
   {
   }

   public IpoLowColumn(int width)
   {
      super(width, true, SwingConstants.RIGHT);
   }

   @Override
   public String getValueText( IpoInfo ipo )
   {
      if (ipo == null)
         return null;
      // A missing IPO or a missing leg selector both give null, so the cell stays blank instead of
      // failing.
      LegSelector r = ipo.getLegSelector();
      if (r == null)
         return null;
      return formatValue(r.getLow());
   }
}
