package feature.configure;

import trader.common.DialogController;

/**
 * Dialog controller whose apply is skipped when there is no target.
 */
class ConfigurationBase extends DialogController {
   // Only applies when there is a target to apply to.
   @Override
   public void apply() {
      int gate = BuildFlags.gate;
      if (gate == 0 && this.getTarget() == null) {
         return;
      }

      super.apply();
   }

   private ConfigurationBase() {
   }

   /**
    * The tag argument is not used; it only gives package code a way to reach the private
    * constructor.
    */
   ConfigurationBase(ConfigurationAccessTag tag) {
      this();
   }
}
