/*
 * Keeps a Swing bounded range model's maximum in step with the owner's cutoff index, and makes
 * every value change select the matching expiry in the owner.
 */
package com.ib.nia.omed.model;

import javax.swing.DefaultBoundedRangeModel;

public class ValueRangeModel extends DefaultBoundedRangeModel {
   final ExpiryTableModel owner;
   boolean ready = true;

   public ValueRangeModel(ExpiryTableModel owner) {
      this.owner = owner;
   }

   public void updateRange() {
      int seq = PlotModeSettings.sequence;
      int maximum = this.ready ? 1 : 0;
      if(seq == 0) {
         if(!this.ready) {
            return;
         }

         this.ready = false;
      }

      // the flag guards against re-entry while the range is being adjusted
      try {
         if(seq == 0) {
            maximum = ExpiryTableModel.findCutoffIndexOf(this.owner);
         }

         // setMaximum clamps the value itself through setRangeProperties, bypassing the overridden
         // setValue, so the old value is read first and the setValue call below makes the owner
         // select the clamped expiry.
         int previous = this.getValue();
         this.setMinimum(0);
         this.setMaximum(maximum);
         if(seq == 0) {
            if(previous > maximum) {
               this.setValue(maximum);
            }
         }
      } finally {
         this.ready = true;
      }

   }

   /** Brings the range up to date with the owner's expiries. */
   public void update() {
      this.updateRange();
   }

   @Override
   public void setValue(int value) {
      super.setValue(value);
      ExpiryTableModel.selectExpiryOf(this.owner, value);
   }
}
