/*
 * Renders the contract cell of the analyst actions grid with one shared style-decorating renderer.
 * Rows that carry an analyst action get an indication marker and a tick dot. After painting, it
 * can widen the owning calendar item's stored preferred width, and it builds a tooltip naming the
 * contract's indication type. Its behaviour switches on CompanyCalendarColumn.mode, a static
 * shared with the company calendar columns.
 */
package jcolumn.company;

import feature.analystaction.data.AnalystActionRow;
import feature.analystaction.data.ContractIndicationType;
import feature.analystaction.ui.AnalystActionUi;
import feature.calendars.columns.CalendarColumnItem;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.ContractSingleDescColumn;
import jcolumn.MultiTextRenderer;
import jcolumn.RightIconBaseRenderer;
import jcolumn.style.StyleDecoratedRenderer;

import jtable.basic.BasicCellRenderer;
import jtable.basic.ColumnedTableModel;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;
import obtator.trader.common.tag.ErrorTag;

@SuppressWarnings("serial")
public class AnalystActionsGridContractColumn extends ContractSingleDescColumn
{
   /**
    * One renderer instance is shared by every instance of this column.
    */
   private static final StyleDecoratedRenderer renderer =
      new StyleDecoratedRenderer();

   public AnalystActionsGridContractColumn()
   {
      super(2023, 1);
   }

   @Override
   public RightIconBaseRenderer getRenderer()
   {
      return renderer;
   }

   @Override
   protected void renderValue(Component comp, boolean hasFocus,
      ColumnRow row, Object dataValue)
   {
      int mode = CompanyCalendarColumn.mode;
      // Base rendering runs first, so the indication and tick dot are layered onto the
      // already-filled component; the cast below needs the renderer to produce a
      // MultiTextRenderer.
      super.renderValue(comp, hasFocus, row, dataValue);
      
      MultiTextRenderer panel = (MultiTextRenderer)comp;
      boolean contractIsNull = Contract2.isEmpty( row.getContract());
      boolean hasAction = mode == 0
         ? !contractIsNull && row.getTableRow() instanceof AnalystActionRow
         : contractIsNull;
      // Rows without an action get a null indication, so a marker left on the reused component by
      // an earlier row is cleared.
      if (!hasAction)
         AnalystActionUi.applyIndication(
               comp, null, null);
      else
      {
         AnalystActionRow aaRow = (AnalystActionRow)row.getTableRow();
         AnalystActionUi.applyIndication(
               comp, aaRow.indicationFor( row.getContract()), aaRow.actionType());
         
         // tick dot logic
         panel.renderTickDot();
         // Label text is copied into the panel only when a tick dot shows, custom fields are in
         // use and the text was not yet rendered, so it is not drawn twice.
         if (comp instanceof JLabel && (mode != 0 || panel.hasTickDotState()
               && !panel.isTextRendered() && panel.hasCustomFields()))
            panel.addText(((JLabel)comp).getText());
         
         if (mode != 0)
         {
            AppFlags.flag = !AppFlags.flag;
            AnalystActionUi.applyIndication(comp, null, null);
         }
      }
      
      Object itemAsObject = row.getTableRow();
      if (mode != 0)
         return;

      // handle resize based on computed panel width
      if (itemAsObject instanceof CalendarColumnItem)
      {
         // With custom fields the inner panel's preferred size is measured, otherwise the
         // component's own.
         Dimension dim = panel.hasCustomFields() ?
               panel.panel().getPreferredSize() : comp.getPreferredSize();
         int oldWidth = ((CalendarColumnItem)itemAsObject).getPreferredWidth( this);
         // The stored width only grows: a preferred width of 120 over a stored 100 sets 120, while
         // 90 leaves 100; zero or negative widths are ignored.
         if (dim.width > 0 && oldWidth > 0 && dim.width > oldWidth)
            ((CalendarColumnItem)itemAsObject).setPreferredWidth(
               this, dim.width);
      }
      
      AnalystActionUi.updateAppearance(comp);
   }
   
   @Override
   public String getTooltipText( ColumnedTableModel model,
      Object source, MouseEvent event)
   {
      int mode = CompanyCalendarColumn.mode;
      String tooltipText = null;
      // A tooltip is built only when the pointer lies in the cell area and the row holds an
      // analyst action; a contract with no indication type leaves it null.
      if (BasicCellRenderer.isPointInCellArea( event, 10)
            && (mode != 0 || ((ColumnRow)source).getTableRow() instanceof AnalystActionRow))
      {
         Contract2 contract = ((ColumnRow)source).getContract();
         if (!Contract2.isEmpty( contract))
         {
            AnalystActionRow actionRow = (AnalystActionRow)((ColumnRow)source).getTableRow();
            ContractIndicationType contractType =
                  actionRow.indicationFor( contract);
            if (contractType != null)
               tooltipText = ActionTags.CONTRACT_INDICATION_TIP.format(
                  new ErrorTag[]{contractType.tag()});
         }
      }
      
      if (mode != 0)
         return tooltipText;

      // otherwise fall back to the default tooltip
      return tooltipText != null ? tooltipText :
         super.getTooltipText( model, source, event);
   }
}
