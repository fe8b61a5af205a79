/*
 * Separator column that shows no value of its own. Each instance gets a process-wide unique id
 * from a shared synchronized set, and equality compares those ids. On a LinkedRow whose table
 * holds a SharedTickerColumn at this column's index, rendering is handed to that column. Otherwise
 * the base renderer runs and any order on the row is drawn through OrderColumn.renderOrder. The
 * two static instances use type 359, while instances created with the no-argument constructor use
 * 358.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.LinkedRow;
import jclient.Order;

import jcolumn.sort.ColumnSorters;
import jcolumn.sort.SortSpec;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.basic.TableFlags;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public class DummyColumn extends TickerColumn {
   /**
    * Next candidate id. It only ever increases, so an id below it is not handed out again.
    */
   private static long nextId = 1L;
   /**
    * Ids held by any instance, as Long values. assignId locks on this set while it searches and
    * claims an id.
    */
   private static final Set usedIds = Collections.synchronizedSet(new HashSet());
   private static final String label = "<" + ActionTags.SEPARATOR.text() + ">";
   /**
    * Both separator types, 358 and 359, are listed here for isExcluded.
    */
   private static final List excludedIds = new ArrayList(Arrays.asList(new Integer[]{Integer.valueOf(358), Integer.valueOf(359)}));
   /**
    * These instances must stay declared below nextId and usedIds. Their constructors call assignId
    * during static initialization, which reads both fields. With an empty set, this instance takes
    * id 1 and blankColumn takes id 2.
    */
   public static final DummyColumn defaultColumn = new DummyColumn(359, 10000, ColumnCategory.SEPARATOR) {
      @Override
      public void initColumn(AppContext appContext, Layout layout, int index) {
         // Passes its own type where the index argument goes, as the base initColumn does, then
         // replaces the empty display name with the separator text.
         super.initColumn(appContext, layout, this.getType());
         this.displayName = ActionTags.SEPARATOR.text();
      }

      @Override
      protected int getType() {
         return 359;
      }
   };
   /**
    * Same type as defaultColumn, but it keeps the empty display name set by the base initColumn.
    */
   public static final DummyColumn blankColumn = new DummyColumn(359, 10000, ColumnCategory.SEPARATOR) {
      @Override
      protected int getType() {
         return 359;
      }
   };

   @Override
   public IColumn.CellColoringRule getCellColoringRule(Object value) {
      return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
   }

   @Override
   public boolean isSelectable() {
      return false;
   }

   /**
    * An id is claimed at construction, so every instance, including the two static ones, differs
    * from the others under equals.
    */
   public DummyColumn(int type, int order, ColumnContext context) {
      super(type, order, context);
      this.assignId();
   }

   public DummyColumn() {
      // Plain separator: type 358, order 9999, width 110.
      this(358, 9999, ColumnCategory.SEPARATOR);
      this.setWidth(110);
   }

   @Override
   public void initColumn(AppContext appContext, Layout layout, int index) {
      super.initColumn(appContext, layout, this.getType());
      this.displayName = "";
      long id = this.getId();
      if(!Column.altFlow) {
         // Registers the current id again so that assignId never hands it to another column. An
         // unset id is skipped, and adding an id already present leaves the set unchanged.
         if(!StringUtils.isUnset((double)id)) {
            usedIds.add(id);
         }

         this.setTooltip(Language.getText("Column_Tip_Separator"));
      }

   }

   protected int getType() {
      return 358;
   }

   @Override
   public final Object getCellValue(ColumnRow row) {
      return null;
   }

   @Override
   public void handleClick(TableFlags flags, MouseEvent event) {
   }

   @Override
   public Comparator getComparator(SortSpec sortSpec) {
      return ColumnSorters.NONE;
   }

   public static boolean isExcluded(int type) {
      // The int is boxed to an Integer, which matches the Integer elements of the list.
      return excludedIds.contains(type);
   }

   @Override
   public String getLabel() {
      return label;
   }

   // Takes the lowest id not yet in use.
   public void assignId() {
      synchronized(usedIds) {
         while(usedIds.contains(nextId)) {
            ++nextId;
         }

         this.setId(nextId);
         usedIds.add(nextId);
      }
   }

   @Override
   public void addToColumns(Columns columns) {
      // Adds a fresh separator with its own new id, not this instance.
      columns.add(new DummyColumn());
   }

   @Override
   public boolean equals(Object other) {
      boolean altFlow = Column.altFlow;
      int result = super.equals(other)?1:0;
      if(!altFlow) {
         if(result == 0) {
            return false;
         }

         long otherId = ((DummyColumn)other).getId();
         long id = this.getId();
         result = otherId < id?-1:(otherId == id?0:1);
      }

      if(altFlow) {
         return result != 0;
      } else if(result == 0) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void renderCell(ColumnRow row, boolean selected, Component component) {
      boolean altFlow = Column.altFlow;
      ColumnRow current = row;
      if(!altFlow) {
         if(current instanceof LinkedRow) {
            current = row;
            if(!altFlow) {
               if(current.getColumnTable() != null) {
                  int index = row.getColumnTable().getColumns().indexOf(this);
                  if(!altFlow) {
                     if(index != -1) {
                        Column column = row.getColumnTable().getColumn(index);
                        if(!altFlow) {
                           if(column instanceof SharedTickerColumn) {
                              column.renderCell(row, selected, component);
                              return;
                           }

                           super.renderCell(row, selected, component);
                        }
                     } else {
                        super.renderCell(row, selected, component);
                     }
                  }
               } else {
                  super.renderCell(row, selected, component);
               }

               current = row;
            }
         } else {
            super.renderCell(row, selected, component);
            current = row;
         }
      }

      // Rows without an order stop here. Otherwise the order is drawn on top using this column's
      // format and the inherited rendererStyle.
      Order order = current.getOrder();
      if(!altFlow) {
         if(order == null) {
            return;
         }

         order = row.getOrder();
      }

      OrderColumn.renderOrder(order, this.getFormat(), selected, component, rendererStyle);
   }
}
