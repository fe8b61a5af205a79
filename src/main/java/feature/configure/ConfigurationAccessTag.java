package feature.configure;

/**
 * Marker parameter that lets package code reach {@link ConfigurationBase}'s constructor; never
 * instantiated, callers pass null.
 */
final class ConfigurationAccessTag {
   /**
    * Private and never called, so null is the only possible argument.
    */
   private ConfigurationAccessTag() {
   }
}
