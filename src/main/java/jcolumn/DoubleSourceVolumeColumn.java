/*
 * Base for volume columns fed by the VOLUME tick. Cell text and tooltip text come from a formatter
 * object built around this column in the constructor, and subclasses provide formatVolume for each
 * format type. The abbreviated flag picks between the formatter's no-abbreviation output and its
 * MK formatting. Tooltips switch between lot and plain volume wording based on the global volume
 * settings, read anew on each call.
 */
package jcolumn;

import torlerel.TorleRelRegistry;
import torlerel.TickTag;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.VolumeFormatType;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.tag.ActionTags;

public abstract class DoubleSourceVolumeColumn extends SnapshotSortableTickerColumn implements TorleRelColumn, AbbreviatingColumn {
   protected static final String emptyText = "";
   /**
    * When set, getCellValue formats with VolumeFormatType.MK_TYPE_NO_ABBREV; otherwise it uses
    * formatMkValue. Being transient, it is not part of serialized state.
    */
   private transient boolean abbreviated;
   /**
    * Built once per column with this column passed in. It is transient, so it is not written out
    * with the column.
    */
   private final transient ValueFormatter volumeFormatter;

   public void setAbbreviated(boolean abbreviated) {
      this.abbreviated = abbreviated;
   }

   protected abstract Object formatVolume(ColumnRow row, VolumeFormatType formatType);

   protected DoubleSourceVolumeColumn(int type, int order, ColumnContext context) {
      super(type, order, context);
      this.volumeFormatter = new ResolveTarget(this);
   }

   @Override
   public TableCellRenderer getCellRenderer(ColumnedTableModel model) {
      return super.getCellRenderer(model);
   }

   public TickTag[] getTickFields() {
      // VOLUME is the only tick field this column subscribes to.
      return new TickTag[]{TorleRelRegistry.VOLUME};
   }

   public boolean hasVolume() {
      // Reads the application-wide settings on every call, so a change to lot volume shows up in
      // the next tooltip without rebuilding the column.
      return AppContext.getInstance().getSettings().getVolumeSettings().isLotVolume();
   }

   @Override
   public final Object getCellValue(ColumnRow row) {
      Object result = this;
      if(!Column.altFlow) {
         if(((DoubleSourceVolumeColumn)result).abbreviated) {
            return this.volumeFormatter.getFormattedValue(row, VolumeFormatType.MK_TYPE_NO_ABBREV);
         }

         result = this.volumeFormatter.formatMkValue(row);
      }

      return result;
   }

   @Override
   public String getTooltipText(ColumnedTableModel model, Object value, MouseEvent event) {
      boolean altFlow = Column.altFlow;
      String text = this.volumeFormatter.toText(value);
      String details = text;
      if(!altFlow) {
         details = StringUtils.isNotEmpty(details)?text + "\n":"";
      }

      boolean flag = StringUtils.isEmpty(details);
      if(!altFlow) {
         if(flag) {
            return this.hasVolume()?ActionTags.VOLUME_LOTS_TIP.text():ActionTags.VOLUME_TIP.text();
         }

         flag = this.hasVolume();
      }

      return flag?ActionTags.VOLUME_LOTS_DETAIL_TIP.format(new String[]{details}):ActionTags.VOLUME_DETAIL_TIP.format(new String[]{details});
   }

   /** The label renderer of volume cells, whose text VolumeLabelUI paints. */
   static class VolumeTextRenderer extends javax.swing.table.DefaultTableCellRenderer {
   }
}
