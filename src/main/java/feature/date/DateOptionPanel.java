/*
 * Lays out two radio buttons beside a time editor (a SelectableField); the radios are shown only
 * when a label is given. The selected radio decides whether a calendar is reported. getCalendar
 * returns the stored calendar only while the blank-text radio is selected. setCalendar selects
 * that radio for a non-null calendar and the labelled one for null, and keeps the earlier calendar
 * in the null case. The editor is padded vertically so it sits centred against the radio's height.
 */
package feature.date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jutils.ContractDetails;
import jutils.StringUtils;

import trader.common.SwingUiUtils;

public class DateOptionPanel extends JPanel {
   public static final int MODE_FIRST = 1, MODE_SECOND = 2;
   private ContractDetails calendar=new ContractDetails();
   private final JRadioButton blankRadio;
   private final JRadioButton labelRadio;
   private final FieldBinder dateFieldPanel;
   /**
    * Empty here; subclasses override it to react to value changes.
    */
   protected void onValueChanged() { }

   public DateOptionPanel(int mode, String label, boolean spinnerFlag)
   { boolean showRadios=StringUtils.isNotEmpty(label);
      this.dateFieldPanel=new SelectableField(this, mode, spinnerFlag);
      this.labelRadio=new JRadioButton(label);
      this.labelRadio.setOpaque(false);
      this.blankRadio=new JRadioButton("");
      this.blankRadio.setOpaque(false);
      ButtonGroup radioGroup=new ButtonGroup();
      radioGroup.add(this.labelRadio);
      radioGroup.add(this.blankRadio);
      int fieldHeight=this.dateFieldPanel.getMinimumSize().height;
      // Half the height difference goes above and half below the editor. For example, a 24-pixel
      // radio and an 18-pixel editor give 3-pixel struts; an editor as tall as the radio or taller
      // gets none.
      int padding=(this.labelRadio.getMinimumSize().height-fieldHeight)/2;
      JPanel fieldPanel=SwingUiUtils.createBoxPanel(BoxLayout.Y_AXIS);
      fieldPanel.setOpaque(false);
      if (padding>0) {
         JComponent strut=(JComponent)Box.createVerticalStrut(padding);
         strut.setOpaque(false);
         fieldPanel.add(strut); }
      fieldPanel.add(this.dateFieldPanel);
      if (padding>0) {
         fieldPanel.add(Box.createVerticalStrut(padding)); }
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      if (showRadios) {
         add(this.labelRadio);
         add(this.blankRadio); }
      add(fieldPanel);
      setOpaque(false);
      // Starts with the labelled radio selected, so getCalendar returns null until a non-null
      // calendar is set.
      selectRadio(false);
      applyCalendar(); }

   private void applyCalendar() {
      if (this.calendar!=null) {
         this.dateFieldPanel.setCalendar(this.calendar); } }

   public void setCalendar(ContractDetails calendar)
   { boolean hasCalendar=calendar!=null;
      selectRadio(hasCalendar);
      if (!hasCalendar) {
         return; }
      this.calendar=calendar;
      applyCalendar(); }

   public ContractDetails getCalendar() {
      if (!this.blankRadio.isSelected()) {
         return null; }
      return this.calendar; }

   private void selectRadio(boolean hasCalendar) {
      if (hasCalendar) {
         this.blankRadio.setSelected(true);
      } else {
         this.labelRadio.setSelected(true); }
   }

   /**
    * These accessors let package code read the editor or swap the stored calendar without
    * setCalendar, so neither the radios nor the editor are updated.
    */
   static ContractDetails assignCalendar(DateOptionPanel panel, ContractDetails calendar) {
      panel.calendar=calendar;
      return calendar; }

   static FieldBinder fieldPanelOf(DateOptionPanel panel) {
      return panel.dateFieldPanel; }
}
