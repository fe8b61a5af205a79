/*
 * Builds one row of a time-period chooser menu from a TimePeriodData entry. The constructor asks
 * the owner's chart which intervals the period offers. If the stored interval is not among them,
 * it resets the entry's interval kind. It then lays out spacers, the name label, a status icon and
 * either a time selector or a not-available label. Valid rows get the mouse adapter and invalid
 * rows are disabled, but every row joins the owner's menu item list. Deletion, selection and
 * layout call back into the owner, and editing mode swaps the name label for an editor and blocks
 * selection.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimeInterval;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodData;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

class TimePeriodMenuItem extends ContractSelectionCallback {

   private final TimePeriodData timePeriodData;
   private final JComponent valueComponent;
   private final Color background;
   private final JComponent firstSpacer = (JComponent) Box.createHorizontalStrut(3);
   private final JComponent secondSpacer = (JComponent) Box.createHorizontalStrut(3);
   private final JComponent leadingSpacer = (JComponent) Box.createHorizontalStrut(16);
   private final JComponent trailingSpacer = (JComponent) Box.createHorizontalStrut(20);
   private final JComponent[] components;
   private final MouseAdapter Mst = new MenuMouseAdapter(this);
   final TimePeriodChooserPanel owner;
   final TimePeriodChooserPanel chooserPanel;

   static JComponent[] getComponents(TimePeriodMenuItem item) {
      return item.components;
   }

   static Color getColor(TimePeriodMenuItem item) {
      return item.background;
   }

   TimePeriodMenuItem(TimePeriodChooserPanel owner, TimePeriodData item) {
      super(owner, item.getPeriod().toString());
      this.owner = owner;
      this.chooserPanel = owner;
      this.timePeriodData = item;
      TimePeriod timePeriod = timePeriodData.getPeriod();
      List<TimeInterval> intervals = owner.getChart().getIntervals(timePeriod, !owner.isExtended());
      boolean intervalsOk = owner.getChart().isSupported(timePeriod);
      final boolean validPeriod = intervalsOk && !intervals.isEmpty();
      // The non-empty check in validPeriod makes get(0) valid, so an unsupported stored interval
      // falls back to the kind of the first offered interval.
      if (validPeriod && !intervals.contains(timePeriodData.getInterval())) {
         timePeriodData.setIntervalKind(intervals.get(0).getKind());
      }

      valueComponent = validPeriod ? new ChartTimeSelector(owner, getNameLabel(), timePeriodData, intervals) : new JLabel(Language.getText("O_NA"));

      // This array lists the icon before both spacers, unlike addTo, which puts it between them;
      // here it only feeds the mouse adapter, the disabling loop and getComponents.
      components = new JComponent[]{leadingSpacer, getNameLabel(), getStatusIcon(), firstSpacer, secondSpacer, valueComponent, trailingSpacer};
      background = valueComponent.getBackground();
      if (validPeriod) {
         ChartCustomizePanel.addMouseAdapter(Mst, components);
         owner.getMenuItems().add(this);
      } else {
         for (JComponent component : components) {
            component.setEnabled(false);
         }
         owner.getMenuItems().add(this);
      }
   }


   @Override protected void delete() {
      // The entry is removed from the owner's period data before the rebuild, so the rebuilt menu
      // no longer contains this row.
      TimePeriodChooserPanel.getPeriodData(owner).remove(timePeriodData);
      owner.rebuildItems();
      owner.refreshMenu();
   }

   @Override protected void onSelection() {
      // While the owner is editing, a click does not apply the period.
      if (owner.isEditing())
         return;
      TimePeriodChooserPanel.applyPeriodFor(owner, timePeriodData);
   }

   @Override protected void addTo(JPanel panel) {
      panel.add(leadingSpacer);
      panel.add(owner.isEditing() ? getNameEditor() : getNameLabel());
      panel.add(firstSpacer);
      panel.add(getStatusIcon());
      panel.add(secondSpacer);
      panel.add(valueComponent);
      panel.add(trailingSpacer);
   }

   @Override protected boolean isSelected() {
      // A row counts as selected when its entry matches both the chart's current period and
      // interval.
      return timePeriodData.matches(owner.getChart().getTimePeriod(), owner.getChart().getInterval());
   }
}
