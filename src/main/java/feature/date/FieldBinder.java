/*
 * Time editor made of hour, minute and second spinners that all edit one shared calendar; the
 * second spinner is placed on screen only in mode 2. Each spinner's input field gets a key
 * listener and a focus listener, and each spinner gets a change listener, all given this panel.
 * Subclasses react through the empty onTimeChanged and onFocusExit hooks. setCalendar swaps the
 * calendar for the panel and the spinners together, so they keep working on the same object.
 * focusField and setSpinnerValue map fields 11, 12 and 13 to the hour, minute and second spinners.
 */
package feature.date;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jutils.ContractDetails;

import trader.common.SwingUiUtils;

public class FieldBinder extends JPanel {
   /**
    * Shared with every spinner built in the constructor; it should only be replaced through
    * setCalendar, which also passes the new one to each spinner.
    */
   private ContractDetails calendar=new ContractDetails();
   private final FieldSpinner hourSpinner, minuteSpinner, secondSpinner;
   public ContractDetails getCalendar() { return this.calendar; }
   public FieldBinder(int mode) { this(mode, false); }

   public FieldBinder(int mode, boolean spinnerFlag) {
      setLayout(new BorderLayout());
      JPanel hourPanel = new JPanel(new BorderLayout());
      this.hourSpinner=new FieldSpinner(this.calendar, 11, spinnerFlag);
      this.minuteSpinner=new FieldSpinner(this.calendar, 12, spinnerFlag);
      this.secondSpinner=new FieldSpinner(this.calendar, 13, spinnerFlag);
      // Fixing the preferred size at the minimum keeps the panel's preferred width from growing
      // with the hour spinner's preferred width.
      this.hourSpinner.setPreferredSize(this.hourSpinner.getMinimumSize());
      hourPanel.add(this.hourSpinner, BorderLayout.CENTER);
      initSpinner(this.hourSpinner);
      JPanel trailingPanel=SwingUiUtils.createBoxPanel(BoxLayout.X_AXIS);
      JLabel separator=new JLabel(":");
      trailingPanel.add(separator);
      trailingPanel.add(this.minuteSpinner);
      initSpinner(this.minuteSpinner);
      // mode 2 also shows the seconds spinner
      if (mode==2) {
         trailingPanel.add(new JLabel(":"));
         trailingPanel.add(this.secondSpinner);
         initSpinner(this.secondSpinner); }
      trailingPanel.add(Box.createHorizontalStrut(2));
      add(hourPanel, BorderLayout.CENTER);
      add(trailingPanel, BorderLayout.EAST);
      setOpaque(false); }

   private void initSpinner(FieldSpinner spinner) {
      addInputListeners(spinner.getInputField());
      spinner.addChangeListener(new SpinnerChangeListener(this)); }

   private void addInputListeners(InputField inputField) {
      inputField.addKeyListener(new InputKeyListener(this, inputField));
      inputField.addFocusListener(new InputFocusListener(this, inputField)); }

   /**
    * onTimeChanged fires only when the set actually changes the time; setting a minute to its
    * current value fires nothing.
    */
   public void updateField(int field, int value) { long before=this.calendar.getTimeInMillis();
      this.calendar.set(field, value);
      if (before!=this.calendar.getTimeInMillis()) onTimeChanged(); }

   protected void onTimeChanged() {} protected void onFocusExit() {}

   public void setCalendar(ContractDetails calendar) {
      this.calendar=calendar;
      this.hourSpinner.setCalendar(calendar);
      this.minuteSpinner.setCalendar(calendar);
      if (this.secondSpinner!=null) {
         this.secondSpinner.setCalendar(calendar); } }

   // Moves the focus from the given calendar field's spinner to its neighbour
   public void focusField(int field, boolean forward) { if (field==11) {
         // Forward from hours goes to the start of minutes, and backward from hours goes nowhere.
         // Backward moves pass position 2, after two characters, and forward from seconds goes
         // nowhere.
         if (forward) {
            focusSpinner(this.minuteSpinner, 0); }
      } else if (field==12) {
         if (forward) {
            if (this.secondSpinner!=null) {
               focusSpinner(this.secondSpinner, 0); } }
         else {
            focusSpinner(this.hourSpinner, 2); } }
      else if (field==13) {
         if (!forward) {
            focusSpinner(this.minuteSpinner, 2); } }
   }

   private static void focusSpinner(FieldSpinner spinner, int position) { focusInput(spinner.getInputField(), position); }

   private static void focusInput(InputField inputField, int position) {
      inputField.requestFocus();
      // The FocusRequestTask carrying the position is queued with invokeLater, so it runs after
      // the events already pending, including this focus change.
      SwingUtilities.invokeLater(new FocusRequestTask(inputField, position)); }

   /**
    * onFocusExit fires only when none of the spinner input fields holds focus, so moving between
    * spinners does not count as leaving.
    */
   void handleFocusChange() { if (this.hourSpinner.getInputField().hasFocus()) {
         return; }
      if (this.minuteSpinner.getInputField().hasFocus()) {
         return; }
      if (this.secondSpinner!=null) {
         if (this.secondSpinner.getInputField().hasFocus()) {
            return; }
      }
      onFocusExit(); }

   /**
    * Sets no value: it focuses the spinner for the given field and passes the position on, as
    * focusField does.
    */
   public void setSpinnerValue(int field, int position) {
      if (field==11) {
         focusSpinner(this.hourSpinner, position);
      } else if (field==12) {
         focusSpinner(this.minuteSpinner, position); }
      else if (field==13) {
         if (this.secondSpinner!=null) {
            focusSpinner(this.secondSpinner, position); } }
   }

   /**
    * The adapter is added to the spinners themselves, not to their input fields, which already
    * carry this panel's focus listeners.
    */
   public void addSpinnerFocusListener(FocusAdapter adapter) {
      this.hourSpinner.addFocusListener(adapter);
      this.minuteSpinner.addFocusListener(adapter);
      if (this.secondSpinner!=null) {
         this.secondSpinner.addFocusListener(adapter); } }

   /**
    * Gives package classes the calendar currently in use, which setCalendar may have replaced.
    */
   static ContractDetails calendarOf(FieldBinder panel) {
      return panel.calendar; }
}
