/*
 * Option panel tied to a DateDialog. On each change, unless the dialog is adjusting, it copies the
 * time of the dialog's option panel calendar (if one is chosen), applies the time zone, refreshes
 * the fields and fires a change.
 */
package feature.date;

import jutils.ContractDetails;

class DateOptionHandler extends DateOptionPanel {
   final DateDialog owner;
   DateOptionHandler(DateDialog dialog, int mode, String label, boolean spinnerFlag) { super(mode, label, spinnerFlag);
      this.owner=dialog; }

   @Override
   protected void onValueChanged() { if (DateDialog.isAdjusting(this.owner)) {
         return; }
      ContractDetails selected=DateDialog.optionPanelOf(this.owner).getCalendar();
      if (selected!=null) {
         this.owner.getCalendar().setTime(selected.getTime()); }
      this.owner.getCalendar().setTimeZone(this.owner.getTimeZoneSource().getTimeZone());
      this.owner.updateFields();
      this.owner.fireChanged(); }
}
