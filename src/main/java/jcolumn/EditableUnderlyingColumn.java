/*
 * Abstract underlying-symbol column whose cells can be edited through a text field installed in
 * initColumn. Typed text must be non-empty, shorter than 32 characters and not restricted before
 * it goes to the model's InputAccepter. The renderer's icon area carries the named-default
 * features: hovering there shows the key and clicking opens NamedDefaults editing for the row.
 * matchesFilter and the static isEditableAt decide which rows take input, and getDisplayName
 * builds the symbol text with its suffixes.
 */
package jcolumn;

import feature.namedef.NamedDefaults;
import feature.selector.TradingFeatures;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.CellStyler;
import jclient.ColumnRow;
import jclient.UnderlyingRow;
import jclient.page.SlbPositionRow;

import jcolumn.sort.SortSpec;

import jfix.SymbolCheck;

import belvalio.NamedDefaultKey;
import belvalio.OrderDefault;

import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.basic.MiscCellEditor;
import jtable.layout.InputAcceptingModel;
import jtable.row.AbstractTableRow;

import jutils.DateUtils;
import jutils.Dialogs;
import jutils.StringUtils;

import portfolio.PortfolioTableModel;

import trader.common.data.table.InputAccepter;
import trader.common.document.AsciiDocument;
import trader.common.document.DurationField;
import trader.common.tag.ActionTags;

public abstract class EditableUnderlyingColumn extends SharedTickerColumn {
   protected static final boolean editEnabled = false;
   public static final boolean showEditor = true;

   public abstract RightIconBaseRenderer getRenderer();

   @Override
   public Comparator getComparator(SortSpec sortSpec) {
      // Returns the shared static comparator for every sort spec.
      return comparator;
   }

   public EditableUnderlyingColumn(int id, int helpId) {
      super(id, helpId);
   }

   @Override
   public IColumn.CellColoringRule getCellColoringRule(Object value) {
      // Expects the value to be an UnderlyingRow and lets the row choose its own coloring rule.
      return ((UnderlyingRow)value).getColoringRule();
   }

   @Override
   public void initColumn(AppContext appContext, Layout layout, int index) {
      super.initColumn(appContext, layout, index);
      // The editor field gets a mouse listener and a focus listener, both holding this column and
      // the field. Setting the drop target to null keeps the editor from accepting dropped data.
      DurationField field = new UnderlyingTextField(this, new AsciiDocument(0, false));
      field.addMouseListener(new ChartOrder(this, field));
      field.addFocusListener(new DataPublisher(this, field));
      MiscCellEditor editor = new MiscCellEditor(field);
      editor.getComponent().setDropTarget(null);
      this.cellEditor = editor;
   }

   @Override
   public String getTooltipText(ColumnedTableModel model, Object value, MouseEvent event) {
      Object target = this.getRenderer();
      if(!Column.altFlow) {
         if(!((RightIconBaseRenderer)target).inRenderIcon(model, value, event)) {
            return null;
         }

         target = value;
      }

      NamedDefaultKey key = NamedDefaults.getKey((ColumnRow)target);
      return ActionTags.NAMED_DEFAULT_TIP.format(new String[]{key.toString()});
   }

   @Override
   public void handleMouseMove(ColumnedTableModel model, Object value, MouseEvent event) {
      Object target = this.getRenderer();
      if(!Column.altFlow) {
         if(((RightIconBaseRenderer)target).inRenderIcon(model, value, event)) {
            return;
         }

         target = value;
      }

      if(((ColumnRow)target).getContract() != null) {
         super.handleMouseMove(model, value, event);
      }

   }

   @Override
   public void handleMouseClick(ColumnedTableModel model, Object value, MouseEvent event) {
      boolean altFlow = Column.altFlow;
      Object target = this.getRenderer();
      if(!altFlow) {
         if(!((RightIconBaseRenderer)target).inRenderIcon(model, value, event)) {
            return;
         }

         target = value;
      }

      Object next = ((ColumnRow)target).getContract();
      if(!altFlow) {
         if(next == null) {
            return;
         }

         next = value;
      }

      NamedDefaults.edit((ColumnRow)next);
   }

   @Override
   public boolean matchesFilter(ColumnedTableModel model, Object value) {
      boolean altFlow = Column.altFlow;
      boolean flag = model instanceof PortfolioTableModel;
      ColumnedTableModel current;
      check: {
         if(!altFlow) {
            if(flag) {
               return ((PortfolioTableModel)model).isUnderlyingEditable((ColumnRow)value);
            }

            current = model;
            if(altFlow) {
               break check;
            }

            flag = current instanceof InputAcceptingModel;
         }

         if(!flag) {
            return false;
         }

         current = model;
      }

      InputAccepter accepter = ((InputAcceptingModel)current).getInputAccepter();
      if(!altFlow) {
         if(accepter == null) {
            return false;
         }

         accepter = ((InputAcceptingModel)model).getInputAccepter();
      }

      return accepter.accepts((ColumnRow)value);
   }

   @Override
   public void resetText(ColumnedTableModel model, Object value, Component component, boolean selected) {
      ((JTextField)component).setText(null);
   }

   // Empty input and input of 32 or more characters is ignored.
   @Override
   public final void applyEdit(ColumnedTableModel model, Object row, Object value) {
      boolean altFlow = Column.altFlow;
      // Trimming comes first, so "  ABC " is checked as "ABC" with length 3. A 31-character symbol
      // passes, while a 32-character one is dropped without any message.
      String text = StringUtils.asString(value).trim();
      int check = StringUtils.isNotEmpty(text)?1:0;
      if(!altFlow) {
         if(check == 0) {
            return;
         }

         check = text.length();
      }

      if(!altFlow) {
         if(check >= 32) {
            return;
         }

         check = SymbolCheck.isRestricted(text)?1:0;
      }

      // A restricted symbol shows an invalid-symbol message and is never passed to the accepter.
      if(check != 0) {
         Dialogs.showMessage(this.getAppContext().getMainFrame(), ActionTags.INVALID_SYMBOL_MSG.format(new String[]{text}));
         if(!altFlow) {
            return;
         }
      }

      ((InputAcceptingModel)model).getInputAccepter().accept(text, (ColumnRow)row);
   }

   @Override
   public void decorate(CellStyler styler, Component component) {
      styler.styleUnderlyingCell(component);
   }

   @Override
   public TableCellRenderer getCellRenderer(ColumnedTableModel model) {
      return this.getRenderer();
   }

   /**
    * True only when the order-presets feature is on, the row's table has a column of type 0 or 99,
    * the row is order-editable and has named defaults, a column exists at that cell, and the row's
    * key has an active order default. A negative rowIndex is replaced by the row's position in the
    * model.
    */
   static boolean isEditableAt(ColumnedTableModel model, ColumnRow row, int rowIndex) {
      boolean altFlow = Column.altFlow;
      boolean result = AppContext.getInstance().getFeatures().isEnabled(TradingFeatures.orderPresets);
      if(!altFlow) {
         if(result) {
            int index = rowIndex;
            if(!altFlow) {
               index = index >= 0?rowIndex:model.indexOf(row);
            }

            int targetRow = index;
            int columnIndex = ((AbstractTableRow)(Object)model).getColumnLayout().indexOfColumnType(0);
            int found = columnIndex;
            int missing = -1;
            if(!altFlow) {
               if(found == missing) {
                  // Column type 99 is looked up only when no column of type 0 exists.
                  columnIndex = ((AbstractTableRow)(Object)model).getColumnLayout().indexOfColumnType(99);
               }

               found = columnIndex;
               if(altFlow) {
                  return found != 0;
               }

               missing = -1;
            }

            // Neither column type being present makes the row non-editable.
            if(found == missing) {
               found = 0;
               return found != 0;
            }

            IColumn column = model.getColumnAt(columnIndex, targetRow);
            result = row.isOrderEditable();
            if(altFlow) {
               return result;
            }

            if(result) {
               result = row.hasNamedDefaults();
               if(altFlow) {
                  return result;
               }

               if(result && column != null) {
                  NamedDefaultKey key = NamedDefaults.getKey(row);
                  NamedDefaultKey current = key;
                  if(!altFlow) {
                     if(current == null) {
                        return false;
                     }

                     current = key;
                  }

                  OrderDefault orderDefault = current.getOrderDefault();
                  if(!altFlow) {
                     if(orderDefault == null) {
                        return false;
                     }

                     orderDefault = key.getOrderDefault();
                  }

                  boolean active = orderDefault.isActive();
                  if(altFlow) {
                     return active;
                  }

                  if(active) {
                     return true;
                  }

                  active = false;
                  return active;
               }
            }
         }

         result = false;
      }

      return result;
   }

   /**
    * Returns the row's display text when it has any, and null when it has no contract. Otherwise
    * it starts from the symbol or local symbol and appends "(IB)" for an IB position. It appends "
    * w/i" when the security type supports when-issued trading and the issue date lies ahead, then
    * "/" plus the position source name for SLB rows. For example, symbol XYZ on an IB position
    * from SLB source S gives "XYZ(IB)/S".
    */
   public static String getDisplayName(ColumnRow row, boolean useLocalSymbol) {
      boolean altFlow = Column.altFlow;
      ColumnRow current = row;
      if(!altFlow) {
         if(current.hasDisplayText()) {
            return row.getDisplayText();
         }

         current = row;
      }

      if(current.getContract() == null) {
         return null;
      }

      String text = useLocalSymbol?row.getContract().getLocalSymbol():row.getContract().getSymbol();
      boolean flag = row.isIbPosition();
      if(!altFlow) {
         if(flag) {
            text = text + "(IB)";
         }

         flag = row.getContract().getSecType().supportsWhenIssued();
      }

      if(!altFlow) {
         ColumnRow next;
         if(flag) {
            next = row;
            if(altFlow) {
               flag = next.isSlb();
            } else if(next.getContract().getIssueDate() != null) {
               flag = DateUtils.isFuture(row.getContract().getIssueDate());
               if(!altFlow) {
                  if(flag) {
                     text = text + " w/i";
                  }

                  next = row;
                  flag = next.isSlb();
               }
            } else {
               next = row;
               flag = next.isSlb();
            }
         } else {
            next = row;
            flag = next.isSlb();
         }
      }

      ColumnRow next;
      if(!altFlow) {
         if(flag) {
            // SLB rows are cast to SlbPositionRow to read their position source.
            text = text + "/" + ((SlbPositionRow)row).getPositionSource().getName();
         }

         next = row;
         if(altFlow) {
            return next.getDisplayText();
         }

         // The display text is checked again at the end, so text that has appeared since the first
         // check replaces the built name.
         flag = next.hasDisplayText();
      }

      if(!flag) {
         return text;
      }

      next = row;
      text = next.getDisplayText();
      return text;
   }

   /**
    * One comparator instance is shared by every column of this kind.
    */
   public static final Comparator comparator = new UnderlyingSymbolComparator();
}
