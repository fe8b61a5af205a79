/*
 * Switches a VolatilityDataset to a new volatility unit. It records the old unit and stores the
 * new one, then applies the new unit to every curve point in the absolute and relative item maps.
 * It next converts each strike's stored price from the old unit to the new one, and finally
 * notifies the dataset's listeners.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.ref.Volatility;
import com.ib.jolt.ref.VolatilityCalculator;

import java.util.Iterator;

class UnitChangeTask implements Runnable {
   final Volatility.VolUnit unit;
   final VolatilityDataset owner;

   UnitChangeTask(VolatilityDataset owner, Volatility.VolUnit unit) {
      this.owner = owner;
      this.unit = unit;
   }

   public void run() {
      int seq = PlotModeSettings.sequence;
      // Read before assignVolUnit so the price conversion below starts from the old unit; reading
      // it afterwards would convert from the new unit to itself.
      Volatility.VolUnit previousUnit = VolatilityDataset.getVolUnitOf(this.owner);
      VolatilityDataset.assignVolUnit(this.owner, this.unit);
      Iterator iterator = VolatilityDataset.getAbsoluteItems(this.owner).values().iterator();

      while(true) {
         if(iterator.hasNext()) {
            CurvePoint point = (CurvePoint)iterator.next();
            point.applyVolUnit(this.unit);
            if(seq != 0) {
               break;
            }

            if(seq == 0) {
               continue;
            }
         }

         iterator = VolatilityDataset.getRelativeItems(this.owner).values().iterator();
         break;
      }

      while(true) {
         if(iterator.hasNext()) {
            CurvePoint point = (CurvePoint)iterator.next();
            point.applyVolUnit(this.unit);
            if(seq != 0) {
               break;
            }

            if(seq == 0) {
               continue;
            }
         }

         iterator = VolatilityDataset.getStrikeList(this.owner).iterator();
         break;
      }

      // converts the stored values from the previous unit into the new one
      while(iterator.hasNext()) {
         Double strike = (Double)iterator.next();
         // Every strike in the strike list needs an entry in the price map; a missing one unboxes
         // null and throws NullPointerException, leaving the earlier strikes already converted.
         Double value = (Double)VolatilityDataset.getPriceByStrike(this.owner).get(strike);
         VolatilityDataset.getPriceByStrike(this.owner).put(strike, VolatilityCalculator.convert(value.doubleValue(), previousUnit, this.unit));
         if(seq != 0) {
            return;
         }

         if(seq != 0) {
            break;
         }
      }

      this.owner.fireDatasetChanged();
      VolatilityDataset.notifyDataOf(this.owner);
   }
}
