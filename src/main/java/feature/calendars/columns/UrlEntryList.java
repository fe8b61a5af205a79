/*
 * Collects Level1Type entries that have a non-empty URL and joins them into one string with each
 * entry's label, detail and URL.
 */
package feature.calendars.columns;

import feature.calendars.content.data.Level1Type;

import java.util.ArrayList;
import java.util.Iterator;

import jutils.StringUtils;

class UrlEntryList
     extends ArrayList
{
   public boolean addIfNotBlank(Level1Type entry)
   {
      // The entry must be non-null; an empty URL returns false and nothing is added.
      boolean r = StringUtils.isNotEmpty(entry.getUrl());

      return r ? add(entry) : false;
   }

   public String describe()
   {
      StringBuilder sb = new StringBuilder();

      Iterator it = iterator();
      while (it.hasNext())
      {
         Level1Type urlEntry = (Level1Type) it.next();

         // Each entry becomes "URL:label (detail),url", with no separator between entries.
         sb = sb.append("URL:" + urlEntry.getLabel() + " (" + urlEntry.getDetail() + ")" + "," + urlEntry.getUrl());
      }

      return sb.toString();
   }
}
