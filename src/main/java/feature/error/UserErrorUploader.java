/*
 * Background thread that turns a user's error report into an uploaded diagnostics bundle. It
 * optionally captures all screens into numbered JPEG files in the data directory, logs the
 * description, builds the bundle with logs at the chosen depth and uploads it to the server. Any
 * failure along the way is logged and ends the thread.
 */
package feature.error;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import jclient.AppContext;

import belvalio.Settings;

import jutils.NamedThread;
import jutils.StringUtils;

class UserErrorUploader extends NamedThread {

  private final String description;

  private final boolean withScreenshots;
  private final boolean withLogs;

  public UserErrorUploader(CalculationSettingsDialog owner, String description, boolean withScreenshots, boolean withLogs) {
    super("UserErrorUploader");
    this.owner = owner;
    this.withScreenshots = withScreenshots;
    this.withLogs = withLogs;
    this.description = description;
  }

  @Override
  public void run() {
    try {
      File[] screenshots = null;

      if (withScreenshots) {

        ScreenCapturer screenCapturer = new ScreenCapturer();
        int screenCount = screenCapturer.getScreenCount();

        screenshots = new File[screenCount];

        OutputStream[] shotStreams = new OutputStream[screenCount];

        for (int i = 0; i < screenshots.length; i++) {
          // Files are named "screenshot1.jpg", "screenshot2.jpg" and so on, matching the prefix
          // and extension removeScreenshots looks for.
          screenshots[i] = new File(Settings.getDataDirectory() + File.separator + DiagnosticsBundler.SCREENSHOT_PREFIX + (i + 1)
              + DiagnosticsBundler.JPG_EXTENSION);
          shotStreams[i] = new BufferedOutputStream(new FileOutputStream(screenshots[i]));
          screenshots[i].deleteOnExit();
        }

        // Encoding runs synchronously so every file is complete before the bundle reads it.
        screenCapturer.writeScreenshots(shotStreams, false);
      }

      AppContext.getInstance().setShowProgress(false);

      Properties properties = new Properties();
      // Storing the description through Properties escapes it into one logged key-value entry
      // under the report header.
      properties.setProperty("TEXT", description);

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      properties.store(baos, "USER REPORTED DESCRIPTION:");

      StringUtils.logInfo(new String(baos.toByteArray()));

      // withLogs selects the deep bundle that includes rotated log files.
      File diagnosticsFile = DiagnosticsBundler.createBundleWithLogs(screenshots, withLogs);

      DiagnosticsBundler.uploadFile(AppContext.getInstance().getServerUrl(), diagnosticsFile);
    } catch (Exception npe) {
      StringUtils.logThrowable(npe);
    }
  }

  final CalculationSettingsDialog owner;
}
