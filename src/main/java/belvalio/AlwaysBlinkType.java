/*
 * Trade blink type that blinks except when the execution state is active, not pending and failed,
 * and that deserializes to the shared ALWAYS instance.
 */
package belvalio;

import jclient.AppContext;

import talrenex.ExecutionState;

final class AlwaysBlinkType extends TradeBlinkType {
   @Override
   public boolean isBlinking() {
      ExecutionState executionState = AppContext.getInstance().getExecutionState();
      if (executionState.isActive() && !executionState.isPending() && executionState.hasFailed()) {
         return false;
      }
      return true;
   }

   Object readResolve() {
      return TradeBlinkType.ALWAYS;
   }

   AlwaysBlinkType() {
      super("Trade_Blink_Always");
   }
}
