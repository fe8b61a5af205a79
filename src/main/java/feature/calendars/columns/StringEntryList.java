/*
 * Collects Level1Type entries that have non-empty text in a raw list and joins them into one
 * string of label and text pairs.
 */
package feature.calendars.columns;

import feature.calendars.content.data.Level1Type;

import java.util.ArrayList;
import java.util.Iterator;

import jutils.StringUtils;

class StringEntryList
     extends ArrayList
{
   public boolean addIfNotBlank(Level1Type entry)
   {
      // The entry must be non-null; an empty text returns false and nothing is added.
      boolean r = StringUtils.isNotEmpty(entry.getText());

      return r ? add(entry) : false;
   }

   public String describe()
   {
      StringBuilder sb = new StringBuilder();

      Iterator it = iterator();
      while (it.hasNext())
      {
         Level1Type s = (Level1Type) it.next();

         // No separator is put between pairs, so two entries give "A (x)B (y)".
         sb = sb.append(s.getLabel() + " (" + s.getText() + ")");
      }

      return sb.toString();
   }
}
