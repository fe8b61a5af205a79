/*
 * Tracks which table rows are marked, keyed by row id: marking stores a true flag and unmarking
 * removes the entry, so with OverlineDataType.mode at 0 a missing entry reads as unmarked and size
 * counts the marked rows. Subclasses name their data type, and destroy drops every mark.
 */
package jtable.overline;

import java.util.HashMap;
import java.util.Map;

import jtable.jtsrow.JtsRow;

import jutils.StringUtils;

import obtator.trader.common.ConditionComponent;

public abstract class AbstractOverline implements OverlineModel, ConditionComponent {
   /**
    * Maps a row id to Boolean.TRUE; only a true value is ever put, so an unmarked row simply has
    * no key.
    */
   private final Map rowFlags = new HashMap();

   public int size() {
      return this.rowFlags.size();
   }

   public abstract OverlineDataType getDataType();

   public boolean isRowMarked(JtsRow row) {
      int mode = OverlineDataType.mode;
      Object value = row;
      if(mode == 0) {
         if(value == null) {
            return false;
         }

         value = this.rowFlags.get(row.getId());
      }

      Boolean flag = (Boolean)value;
      Boolean result = flag;
      if(mode == 0) {
         if(result == null) {
            return false;
         }

         result = flag;
      }

      return result;
   }

   public void setRowMarked(JtsRow row, boolean selected) {
      if(row == null) {
         StringUtils.logError("IRow is null");
      } else {
         if(selected) {
            this.rowFlags.put(row.getId(), Boolean.valueOf(selected));
            if(OverlineDataType.mode == 0) {
               return;
            }
         }

         this.rowFlags.remove(Integer.valueOf(row.getId()));
      }
   }

   public void destroy() {
      this.rowFlags.clear();
   }
}
