package app.brabeto;

import java.util.Properties;

import jutils.StringUtils;

class ReportTask implements Runnable
{
   final UsageReporter reporter;
   final String featureId;
   final String featureVersion;

   ReportTask(UsageReporter reporter, String featureId, String serviceVersionInfo)
   {
      this.reporter = reporter;
      this.featureId = featureId;
      this.featureVersion = serviceVersionInfo;
   }

   public void run()
   {
      // retrieve SSO properties from external app server
      final Properties ssoProperties = UsageReporter.getSsoPropertiesOf(reporter);

      // does an authenticated connection exist?
      boolean authenticated = false;

      // An ERROR entry or a missing URL clears the cache, so the next report asks SSO again. This
      // report is dropped.
      if (ssoProperties.containsKey("ERROR") || !ssoProperties.containsKey("URL"))
      {
         // there is no authenticated connection and there is no SSO
         // server connection (so there is no need to throw exception later)
         UsageReporter.setSsoProperties(reporter, null);
      }
      else
      {
         // there is an authenticated connection already
         authenticated = true;
      }

      if (authenticated)
      {
         try
         {
            // throws exception if connection is not authenticated
            final boolean postOk = UsageReporter.postReportChecked(ssoProperties, featureId, featureVersion);

            // reset retry counter only if post was ok on an authenticated connection
            if (postOk)
            {
               // A successful post restores the full retry budget (10, the same as MAX_RETRIES).
               UsageReporter.setRetryCount(reporter, 10);
            }
         }
         catch (InverseFormat e)
         {
            UsageReporter.setSsoProperties(reporter, null);

            // A 401 clears the cache and re-queues the same report, which forces a new SSO
            // request. After 10 consecutive 401s it gives up.
            if (UsageReporter.getRetryCount(reporter) <= 0)
            {
               StringUtils.warn("Max retry no is exceeded on unauthorized connection...");
            }
            else
            {
               UsageReporter.decrementRetryCount(reporter);
               reporter.reportFeature(featureId, featureVersion);
            }
         }

      }
   }
}
