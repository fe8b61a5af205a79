package feature.date;

/**
 * The time field of a DateOptionPanel: a time edited there becomes the panel's calendar, and the
 * panel is told.
 */
class SelectableField extends FieldBinder {
   final DateOptionPanel panel;

   SelectableField(DateOptionPanel panel, int mode, boolean spinnerFlag) {
      super(mode, spinnerFlag);
      this.panel=panel; }

   @Override
   protected void onTimeChanged() {
      // Without a panel the edit stays in the field's own calendar and nobody is told.
      if (this.panel==null) {
         return; }
      // The calendar is assigned before the panel is told, so the panel reads the new time.
      DateOptionPanel.assignCalendar(this.panel, getCalendar());
      this.panel.onValueChanged(); }
}
