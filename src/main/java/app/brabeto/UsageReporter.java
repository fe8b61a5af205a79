/*
 * Sends feature-usage reports as HTTP POSTs to a URL, with headers, supplied by the SSO server.
 * All work runs on a single daemon thread, so reports go out one at a time in submission order and
 * callers never block. report() queues each feature at most once per instance; reportFeature() has
 * no such check. The SSO properties are fetched lazily and cached in a field that the task classes
 * read and clear, along with a retry counter, through static accessors. Clearing the cache makes
 * the next report ask the SSO server again.
 */
package app.brabeto;

import feature.ssoserver.SsoAction;
import feature.ssoserver.SsoServerConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import jclient.AppContext;

import jfix.BuildInfo;

import jutils.StringUtils;

/**
 * A simple class that sends IA usage statistics through feature stats
 * microservice
 */
public class UsageReporter
{
   private static final String ENCODING = "UTF-8";
   private static final int TIMEOUT_MS = 5000;
   private static final int MAX_RETRIES = 10;
   private Properties ssoProperties = null;
   private Set<IAUsageStatistics.IaFeature> reportedFeatures = null;
   /**
    * Retries left after an unauthorized reply; ReportTask decrements it per retry and resets it to
    * 10 after a successful post.
    */
   private int retryCount = MAX_RETRIES;
   /**
    * A single worker thread means reports never overlap and run in the order they were queued.
    */
   private ExecutorService executor = Executors.newSingleThreadExecutor(new ReporterThreadFactory(this));

   /*
    * Create new instance
    */
   public UsageReporter()
   {
      // Synchronized because report() can be called from any thread while the tasks reach the set
      // through getReportedFeatures.
      reportedFeatures = Collections.synchronizedSet(new HashSet<IAUsageStatistics.IaFeature>());
   }

   /*
    * Send feature statistics where VersionInfo can be retrieved from the feature
    * itself
    */
   public void report(final IAUsageStatistics.IaFeature feature)
   {
      // add returns false for a feature already in the set, so a repeat report is dropped before
      // anything is queued.
      if (!reportedFeatures.add(feature))
      {
         return;
      }
      executor.execute(new FeatureReportTask(this, feature));
   }

   /*
    * Send feature statistics where version info is supplied by parameter
    */
   public void reportFeature(final String featureId, final String serviceVersionInfo)
   {
      executor.execute(new ReportTask(this, featureId, serviceVersionInfo));
   }

   /*
    * Get the SSO properties, retrying until the SSO server supplies a URL
    */
   private Properties getSsoProperties()
   {
      // The cached properties are reused until a task sets the field to null, which forces a fresh
      // SSO request.
      if (ssoProperties == null)
      {
         ssoProperties = requestSso(SsoAction.FEATURE_STATS);

         // After the first request, up to 11 more follow, each after a 5-second pause, so about 55
         // seconds can pass. The last reply is returned even without a URL; ReportTask then treats
         // it as no connection.
         int cnt = MAX_RETRIES + 1;

         while (ssoProperties.getProperty("URL") == null && cnt > 0)
         {
            StringUtils.log("SSO error (" + ssoProperties.getProperty("ERROR") + ")");
            synchronized (this)
            {
               try
               {
                  // A timed pause on this object's monitor; an interrupt is only logged and the
                  // retries carry on.
                  wait(5000);
               }
               catch (InterruptedException e)
               {
                  StringUtils.logError(e);
               }
            }

            ssoProperties = requestSso(SsoAction.FEATURE_STATS);
            --cnt;
         }
      }

      return ssoProperties;
   }

   /*
    * Send feature statistics where VersionInfo can be retrieved from the
    * IaFeature Enum
    */
   private static boolean sendReport(final Properties ssoProperties, final IAUsageStatistics.IaFeature feature) throws InverseFormat
   {
      StringUtils.log("Report: " + feature);
      return postReport(ssoProperties, feature.name(), feature.getVersionInfo());
   }

   /*
    * Post a report to the feature stats microservice URL
    */
   private static boolean postReport(final Properties ssoProperties, final String featureId, final String serviceVersionInfo) throws InverseFormat
   {
      boolean returnValue = false;

      try
      {
         // The URL entry sets the target; every other entry becomes a request header below.
         final URL url = new URL(ssoProperties.getProperty("URL"));
         final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

         urlConnection.setRequestMethod("POST");

         // apply all headers from SSO server
         for (Map.Entry<Object, Object> entry : ssoProperties.entrySet())
         {
            if (!"URL".equals(entry.getKey()))
            {
               urlConnection.setRequestProperty(entry.getKey().toString(), entry.getValue()
                  .toString());
            }
         }

         urlConnection.setDoOutput(true);

         OutputStream os = urlConnection.getOutputStream();

         final StringBuilder postData = new StringBuilder();

         // The account parameter joins the user name and account name with a slash.
         final String tradersId = AppContext.getInstance().getUserName() + "/" + AppContext.getInstance().getAccountName();

         // fill out parameters
         postData.append("account=").append(URLEncoder.encode(tradersId, ENCODING));
         postData.append("&tws_version=")
            .append(URLEncoder.encode(BuildInfo.VERSION, ENCODING));
         postData.append("&feature_id=").append(URLEncoder.encode(featureId, ENCODING));
         postData.append("&feature_version=").append(URLEncoder.encode(serviceVersionInfo, ENCODING));

         // getBytes uses the platform charset, which is harmless here because URLEncoder output is
         // plain ASCII.
         os.write(postData.toString().getBytes());
         os.flush();

         // Reading the response code is what sends the request and waits for the reply.
         int code = urlConnection.getResponseCode();

         // The outcome has three cases. HTTP 200 is a success only when the first response line is
         // exactly OK, and any other text is logged with a false result. A 401 throws
         // InverseFormat for the caller to retry. Any other code is logged and returns false.
         if (code == HttpURLConnection.HTTP_OK)
         {
            final BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            final String response = in.readLine();

            String err = "OK";
            if (err.equals(response))
            {
               returnValue = true;
            }
            else
            {
               err = "Warning! FeatureStat server error: " + response;
               StringUtils.warn(err);
            }
         }
         else if (code == 401)
         {
            // unauthorized
            throw new InverseFormat();
         }
         else
         {
            StringUtils.warn("Warning! FeatureStat server problem: " + urlConnection.getResponseCode() + " " + urlConnection.getResponseMessage());
         }

         urlConnection.disconnect();

      }
      catch (MalformedURLException e)
      {
         // A missing or malformed URL is only warned about, and the method returns false.
         StringUtils.warn("Warning! FeatureStat URL problem: " + ssoProperties.getProperty("URL"));
      }
      catch (IOException e)
      {
         // I/O failures are logged and the method returns false.
         StringUtils.logException(e);
      }

      return returnValue;
   }

   /*
    * Request SSO token from SSO server
    */
   private static Properties requestSso(final SsoAction actionType)
   {
      final SsoServerConnection ssoServer = AppContext.getInstance().getFeatureServices().getSsoServer();
      final Thread t = Thread.currentThread();

      // callback will add to this object
      final Properties ssoProperties = new Properties();

      // callback will get one call and clear latch
      final AtomicBoolean latch = new AtomicBoolean(true);

      // The reply handler fills ssoProperties, clears the latch and wakes thread t.
      ssoServer.request(actionType, new SsoReplyHandler(ssoProperties, latch, t));

      StringUtils.log("Waiting for SSO Authentication: " + actionType);

      // always block until latch becomes free
      while (latch.get())
      {
         // park can return without an unpark, so the latch is checked again each time. An
         // interrupt ends the wait and returns null.
         LockSupport.park();
         if (Thread.interrupted())
         {
            StringUtils.warn("Interrupted SSO Authentication: " + actionType);
            return null;
         }
      }

      StringUtils.log("SSO Authentication arrived: " + actionType + " " + ssoProperties.keySet());

      return ssoProperties;
   }

   // accessors used by the reporter tasks
   static Properties getSsoPropertiesOf(UsageReporter reporter)
   {
      // Can block the worker thread for up to about a minute while getSsoProperties retries.
      return reporter.getSsoProperties();
   }

   static Properties setSsoProperties(UsageReporter reporter, Properties properties)
   {
      // Passing null clears the cache, so the next getSsoProperties call asks the SSO server
      // again.
      reporter.ssoProperties = properties;
      return properties;
   }

   static boolean postReportChecked(Properties ssoProperties, String featureId, String serviceVersionInfo) throws InverseFormat
   {
      return postReport(ssoProperties, featureId, serviceVersionInfo);
   }

   static int setRetryCount(UsageReporter reporter, int count)
   {
      reporter.retryCount = count;
      return count;
   }

   static int getRetryCount(UsageReporter reporter)
   {
      return reporter.retryCount;
   }

   static int decrementRetryCount(UsageReporter reporter)
   {
      // Returns the count from before the decrement, e.g. 3 returns 3 and leaves 2.
      return reporter.retryCount--;
   }

   static Set getReportedFeatures(UsageReporter reporter)
   {
      return reporter.reportedFeatures;
   }

   static boolean sendReportChecked(Properties ssoProperties, IAUsageStatistics.IaFeature feature) throws InverseFormat
   {
      return sendReport(ssoProperties, feature);
   }

}
