/*
 * Sends one feature-usage report using the SSO settings cached by a UsageReporter. When those
 * settings hold an ERROR key or no URL, it drops the cached settings and removes the feature from
 * the reported set, then stops.
 */
package app.brabeto;

import java.util.Properties;

import jutils.StringUtils;

class FeatureReportTask implements Runnable {

  final IAUsageStatistics.IaFeature feature;
  final UsageReporter owner;

  FeatureReportTask(UsageReporter usageReporter, IAUsageStatistics.IaFeature _feature) {
      owner = usageReporter;
    feature = _feature;
  }

  @Override
  public void run() {
    Properties settings = UsageReporter.getSsoPropertiesOf(owner);

    if (settings.containsKey("ERROR")) {
      StringUtils.warning(feature + " can't be reported. "
                    + "Not accessible FeatureStat server! "
                    + settings.getProperty("ERROR"));
        UsageReporter.setSsoProperties(owner, null);
        UsageReporter.getReportedFeatures(owner).remove(feature);
      return;

    }
    else if (!settings.containsKey("URL")) {
      StringUtils.warning(feature + " can't be reported. "
                    + "Not accessible FeatureStat server! "
                    + settings.getProperty("ERROR"));
        UsageReporter.setSsoProperties(owner, null);
        UsageReporter.getReportedFeatures(owner).remove(feature);
      return;
    }

    try {

        // On success the retry budget is reset to 10; on a false result the feature is only
        // removed from the reported set.
        boolean ok = UsageReporter.sendReportChecked(settings, feature);
        if (ok)
            {
                StringUtils.info("Reported feature: " + feature);
                UsageReporter.setRetryCount(owner, 10);
            }
          else
            {

                StringUtils.warning("Abortive trying to report feature " + feature);
                UsageReporter.getReportedFeatures(owner).remove(feature);
            }
    }
    catch (InverseFormat ex) {
        // The cached settings are cleared and the report is re-submitted through owner.report
        // while the retry count is above 0, taking one off each time, so 10 attempts are allowed
        // after the last success.
        UsageReporter.setSsoProperties(owner, null);
        UsageReporter.getReportedFeatures(owner).remove(feature);
        //attempt again
        if (UsageReporter.getRetryCount(owner) > 0) {
            UsageReporter.decrementRetryCount(owner);
            owner.report(feature);
        }
        else {
            StringUtils.warning("Max retry no is exceeded on unauthorized connection...");
        }
    }
  }
}
