package app.brabeto;

/**
 * The features of the risk analysis whose use is reported to the feature statistics service.
 */
public class IAUsageStatistics
{
   /** A reported feature; its name is the feature id and it carries its version info. */
   public enum IaFeature
   {
      /**
       * Renaming a constant changes what is reported, since its name is the feature id.
       */
      RISK_NAVIGATOR("1.0"),
      CHECK_RISK("1.0"),
      WHAT_IF_PORTFOLIO("1.0"),
      PORTFOLIO_IMPORT("1.0"),
      VAR_SCENARIO("1.0");

      private final String versionInfo;

      IaFeature(String versionInfo)
      {
         this.versionInfo = versionInfo;
      }

      public String getVersionInfo()
      {
         return versionInfo;
      }
   }
}
