/*
 * Shows a calendar entry's underlying text in a grouped, left-aligned column, prefixed by a
 * formatted event date for dated events. One renderer with a TickDotTextUi serves every cell, and
 * renderCell stores the tick dot colour, location and source in fields before each base rendering;
 * the static accessors expose those fields within the package. After rendering, the column is
 * widened when the cell needs more room. The tooltip shows the contract's indication when the
 * pointer passes the cell-area test, and otherwise the contract tooltip if tooltips are enabled.
 */
package feature.calendars.columns;

import feature.analystaction.data.ContractIndicationType;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.EventKind;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;
import feature.calendars.ui.CalendarUi;
import feature.calendars.ui.DebuggableComponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.Contract2;

import jtable.basic.BasicCellRenderer;
import jtable.basic.MinWidthColumn;
import jtable.basic.TextRenderer;

import veldaren.QuoteDetailsNewKind;
import veldaren.TickDotTextUi;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotSource;

import trader.common.tag.ActionTags;

public class UnderlyingColumn extends AbstractCalendarColumn implements MinWidthColumn
{
   //Next fields are Tick Dots handling related:
   private transient TextRenderer textRenderer2 = new TextRenderer();
   /**
    * These fields hold the tick dot of the cell rendered last and start with no dot until
    * renderCell runs.
    */
   private transient TickDotLocation tickDotLocation = TickDotLocation.NONE;
   private transient Color tickDotColor;
   private transient TickDotSource tickDotSource;
   /**
    * Built with a reference to this column and handed to the TickDotTextUi in the constructor.
    */
   private transient QuoteDetailsNewKind tickDotRendererSetup = new Connection(this) ;

   /**
    * Matches the width of 55 passed to the base constructor.
    */
   public int getPreferredWidth()
   {
      return 55;
   }

   @Override
   public boolean isGrouped()
   {
      return true;
   }

   /**
    * Any value set here is replaced on the next renderCell, because setTickDot also assigns the
    * source.
    */
   public void setTickDotSource(TickDotSource tds)
   {
      tickDotSource = tds;
   }

   public UnderlyingColumn()
   {
      super(55, false, SwingConstants.LEFT);
      // Field initializers run before this body, so the renderer setup already exists when the UI
      // is attached, and getCellRenderer returns this renderer.
      textRenderer2 = new TextRenderer();
      textRenderer2.setUI(new TickDotTextUi(tickDotRendererSetup));
   }

   public @Override TableCellRenderer getCellRenderer(CalendarTable2 table)
   {
      // The same renderer is used for every cell, which is why renderCell has to reset the shared
      // tick dot fields each time.
      return textRenderer2;
   }

   public @Override void renderCell( CalendarTable2 table
                                   ,CalendarEntry entry
                                   ,Component cell
                                   ,boolean isSel
                                   ,boolean hasFoc)
   {
      boolean tickDotSet = false;
      TickDotSource tds = null;
      Contract2 contract = entry.getContract();
      if(!Contract2.isEmpty(contract))
      {
//Tick dot:
         tds = table.getTickDotSource();
         ContractIndicationType indiType = table.getIndicationType(contract);
         if (indiType != null)
         {
            setTickDot(indiType.tickDotColor(), TickDotLocation.LEFT, tds);
            tickDotSet = true;
         }
      }
      // Clears the dot when no indication was found, so the dot of an earlier cell does not carry
      // over into this one.
      if (!tickDotSet)
         setTickDot((Color)null, TickDotLocation.NONE, tds) ;
      // Called after the tick dot fields are set, so they are current when the base rendering
      // runs.
      super.renderCell( table ,entry ,cell ,isSel ,hasFoc) ;

      int desiredColumnWidth = cell.getPreferredSize().width;
      int curWidth = table.getColumnWidth(this);
      boolean needSetSize = desiredColumnWidth > curWidth;
      // The column only grows and never shrinks, and any width of zero or less skips the change.
      // For example, a preferred width of 80 against 55 sets 80, while 50 against 55 leaves it as
      // it is.
      needSetSize = ((desiredColumnWidth > 0) && (curWidth > 0) && needSetSize);
      if(needSetSize)
         table.setColumnWidth(this, desiredColumnWidth);
   }

   /**
    * Writes all three fields together, so a cell never mixes values from two calls.
    */
   private void setTickDot(Color dotColor, TickDotLocation dotLocation, TickDotSource dotSource)
   {
      tickDotColor = dotColor;
      tickDotLocation = dotLocation;
      tickDotSource = dotSource;
   }

   public String getTooltipText(CalendarTable2 table, CalendarEntry entry, MouseEvent e)
   {
      String tooltip = null;
      // The indication tooltip is used only when BasicCellRenderer.isPointInCellArea accepts the
      // event with the argument 10.
      if (BasicCellRenderer.isPointInCellArea(e, 10))
      {
         Contract2 contract = entry.getContract();
         if(!Contract2.isEmpty(contract))
         {
            ContractIndicationType indiType = table.getIndicationType(contract);
            if (indiType != null)
               tooltip = ActionTags.CONTRACT_INDICATION.format(indiType.tag());
         }
      }
      // Falls back to the contract tooltip only when no indication tooltip was made and
      // isShowTooltip allows it.
      if ((tooltip == null) && isShowTooltip())
         tooltip = CalendarUi.getContractTooltip(entry.getContract());
      return tooltip;
   }

   public void handleClick(CalendarTable2 table, CalendarEntry entry, MouseEvent mouseEvent)
   {
      // The event source is cast to Component, and the entry is passed both as the receiver and as
      // the argument of onClick.
      Component c = (Component)mouseEvent.getSource();
      entry.onClick(entry, c);
   }

   public @Override String getCellText(CalendarEntry entry)
   {
        String ret = "";
        // A date prefix is added only for events of kind DATED; any other entry gets just the
        // underlying text.
        if ((entry != null) && (entry.getEventInfo() != null) && (entry.getEventInfo().getKind() == EventKind.DATED))
        {
            // Debuggable entries keep their date-time type; for any other entry, DNS is kept and
            // every other type becomes TNS.
            DateTimeType dtType = entry instanceof DebuggableComponent
                    ? entry.getDateTimeType()
                    : ((entry.getDateTimeType() != DateTimeType.DNS) ? DateTimeType.TNS : entry.getDateTimeType());
            // An entry with no table passes a null period.
            String datedText = formatPeriodDate(entry.getTable()==null ? null : entry.getTable().getPeriod()
                                               ,entry.getEventDate()
                                               ,dtType
                                               ,false
                                               ,false);
            if (datedText != null)
                ret += datedText + " ";
        }
        // A null entry gives null; otherwise the prefix, which may be empty, is joined with the
        // underlying text.
        return (entry == null) ? null : (ret + entry.getUnderlyingText());
    }

   // Accessors for the tick dot renderer setup
   static TickDotLocation getTickDotLocation(UnderlyingColumn column)
   {
      // These static accessors take the column as an argument and return the values stored by the
      // last setTickDot.
      return column.tickDotLocation;
   }

   static Color getTickDotColor(UnderlyingColumn column)
   {
      return column.tickDotColor;
   }

   static TickDotSource getTickDotSource(UnderlyingColumn column)
   {
      return column.tickDotSource;
   }
}
