/*
 * Builds a diagnostics zip from application logs, message traces, crash logs from the working
 * directory, session files and screenshots, then uploads it or strips screenshots out of it.
 * createBundleWithLogs gathers file paths into a list, writes each one through an AlertsKind bound
 * to a profile- and timestamp-named file in the data directory, adds the log and diagnostics
 * directories, closes it and deletes the screenshot files. uploadFile sends the bundle and deletes
 * it afterwards unless debug and keep-logs are both on. removeScreenshots rewrites an existing
 * bundle in place without screenshot entries.
 */
package feature.error;

import jalrotor.trades.OrderListener;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import jclient.AppContext;
import jclient.FlagHolder;

import belvalio.Settings;

import jutils.AlertsKind;
import jutils.ContractDetails;
import jutils.StringUtils;

import trader.common.ServerConfig;

import obtator.jutils.Log;
import obtator.jutils.SessionFilter;

public class DiagnosticsBundler {

  public static final String SCREENSHOT_PREFIX = "screenshot";
  public static final String JPG_EXTENSION = ".jpg";
  /**
   * Per-entry size cap passed to every addEntry call.
   */
  private static final int MAX_ENTRY_SIZE = 100 * 1024 * 1024; // 100 MB

  public static File createBundle(File[] screenshots) throws Exception {
    return createBundleWithLogs(screenshots, false);
  }
  
  public static File createBundleWithLogs(File[] screenshots, boolean deep) throws Exception {
    List files = new ArrayList();

    files.add(Settings.getAppLogPath(AppContext.getInstance()));
    files.add(Settings.resolvePath("msgIn.t"));
    files.add(Settings.resolvePath("msgOut.t"));
    files.add(Settings.resolvePath("svcIn.t"));
    files.add(Settings.resolvePath("svcOut.t"));
    files.add(Settings.resolveDataFile("focusAndSnapping.txt"));
    files.add(Settings.resolveDataFile("auto_restart_error.log"));

    // Shallow bundles take only the current log; deep ones look for up to seven numbered rotated
    // logs.
    if (!deep) {
      files.add(StringUtils.getCurrentLogPath());
    } else {
      // Prefix and suffix come from the log file name: "trader.20.log" gives "trader." and ".log",
      // "trader.log" gives "trader." and the default ".txt", and an empty or dotless name keeps
      // "log." and ".txt".
      String baseLog = Log.getLogFileName();
      if (StringUtils.isNotEmpty(baseLog)) baseLog = new File(Log.getLogFileName()).getName();
      else baseLog = "";

      String prefix = "log.";
      String suffix = ".txt";

      int firstDot = baseLog.indexOf(".");
      if (firstDot > 0) prefix = baseLog.substring(0, firstDot + 1);

      int lastDot = baseLog.lastIndexOf(".");
      if (lastDot > firstDot) suffix = baseLog.substring(lastDot);

      for (int index = 1; index <= 7; index++) {
        String fileName = prefix + StringUtils.formatIndex(index) + suffix;
        File logFile = new File(Settings.resolvePath(fileName));
        // Missing rotated logs are skipped, so gaps in the numbering are harmless.
        if (logFile.exists()) files.add(logFile.getPath());
      }

    }

    
    // Crash logs come from the working directory; any failure here is logged and bundling
    // continues without them.
    try {
      String appPath = System.getProperty("user.dir");

      if (StringUtils.isNotEmpty(appPath)) {
        File logDir = new File(appPath);

        if (logDir.exists() && logDir.isDirectory()) {
          File[] logFiles = logDir.listFiles(new LogFileFilter());
          for (int i = 0; i < logFiles.length; i++) {
            files.add(logFiles[i].getPath());
          }
        }
      }
    } catch (Exception e) {
      StringUtils.logError("Error retrieving crash logs", e);
    }

    
    // Each session tag's values are kept only when SessionFilter accepts them as session files.
    for (int i = 0; i < OrderListener.sessionTags.length; i++) {
      String tagName = OrderListener.sessionTags[i].getKey();
      String[] values = AppContext.getInstance().getValues(tagName);
      for (int j = 0; j < values.length; j++) {
        String filePath = values[j];
        if (SessionFilter.isSessionFile(filePath))
          files.add(filePath);
      }
    }

    
    if (screenshots != null) {
      for (int i = 0; i < screenshots.length; i++) {
        if (screenshots[i] != null) {
          files.add(screenshots[i].getPath());
        }
      }
    }

    
    ContractDetails details = new ContractDetails();
    // Name is the profile's base name, the timestamp and ".zip", resolved inside the data
    // directory.
    String zipName = Settings.resolveDataFile(new File(AppContext.getInstance().getProfileName()).getName() + "." + details.getTimestamp() + ".zip");
    File file = new File(zipName);
    AlertsKind zip = new AlertsKind(file);

    for (Iterator it = files.iterator(); it.hasNext();) {
      String fileName = (String)it.next();
      zip.addEntry(fileName, MAX_ENTRY_SIZE);
    }

    addSessionFiles(zip);

    zip.close();
    // Marked for deletion at exit in case the upload path never removes it.
    file.deleteOnExit();

    try {
      // Screenshots are deleted only after the archive is closed, because their contents must be
      // written first.
      for (int i = 0; screenshots != null && i < screenshots.length; i++) {
        screenshots[i].delete();
      }

    } catch (Exception ex) {
      StringUtils.logSilently(ex);
    }

    return file;
  }

  /**
   * Adds the configured log root and then the diagnostics directory, skipping the second when the
   * paths are equal so it is not added twice.
   */
  private static void addSessionFiles(AlertsKind zip) {
    EntryFilter filter = new EntryFilter();
    String logRootPath = AppContext.getInstance().getConfig().getSection().getSection().getLogRootPath();
    if (StringUtils.isNotEmpty(logRootPath)) {
      zip.addEntry(logRootPath, filter, MAX_ENTRY_SIZE);
    }

    String diagnosticsDir = AppContext.getInstance().getDiagnosticsDir();
    boolean isEquals = StringUtils.isEqual(diagnosticsDir, logRootPath);
    if (!isEquals) {
      zip.addEntry(diagnosticsDir, filter, MAX_ENTRY_SIZE);
    }
  }

  public static void uploadFile(String serverUrl, File file) {
    try {
      FlagHolder.upload(serverUrl, file, ServerConfig.getConfig().getUrl());

      Log.logInfo("Diagnostics file uploaded to server:" + file);
    } catch (Exception npe) {
      StringUtils.logError(" upload failed ", npe);
    } finally {
      try {
        // The bundle is kept only when debug and keep-logs are both enabled; any other combination
        // deletes it, whether or not the upload succeeded.
        if (!StringUtils.isDebugEnabled() || !StringUtils.isKeepLogs())
          file.delete();
      } catch (Exception e) {
        StringUtils.logSilently(e);
      }
    }
  }

  
  /**
   * Moves the bundle to a temp file, then copies every entry back to the original path except
   * names that both start with "screenshot" and end with ".jpg".
   */
  public static void removeScreenshots(File source) {
    File target = null;
    ZipInputStream in = null;
    ZipOutputStream out = null;
    try {
      target = File.createTempFile(source.getName(), null);
      // Deleting the new temp file frees its path so renameTo can move the source onto it.
      target.delete();

      boolean renamed = source.renameTo(target);
      if (!renamed)
        throw new RuntimeException("could not rename the file " + source.getAbsolutePath() + " to " + target.getAbsolutePath());

      byte[] buf = new byte[1024];

      in = new ZipInputStream(new FileInputStream(target));
      out = new ZipOutputStream(new FileOutputStream(source));

      ZipEntry entry = in.getNextEntry();

      while (entry != null) {
        String name = entry.getName();
        // "screenshot1.jpg" is skipped, while "screenshot1.png" or "log.jpg" is copied.
        boolean skip = name.startsWith(SCREENSHOT_PREFIX);

        if (skip) {
          skip = name.endsWith(JPG_EXTENSION);
        }

        if (!skip) {
          // Only the entry name is carried over; the copied entry gets fresh metadata.
          out.putNextEntry(new ZipEntry(name));

          int len;
          while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
          }

          out.closeEntry();
        }
        entry = in.getNextEntry();
      }

      in.close();
      out.close();

      // The temp copy is removed only after both streams closed without error.
      target.delete();
    } catch (Exception ex) {
      StringUtils.logError(" deleteScreenshotFromBundle failed ", ex);
      // The bundle may still hold screenshots or be truncated, so it is removed instead of uploaded.
      closeQuietly(in);
      closeQuietly(out);
      source.delete();
      if (target != null) target.delete();
    }
  }

  /**
   * Closes the stream if present and only logs any close failure, so cleanup still reaches the
   * file deletes.
   */
  private static void closeQuietly(Closeable c) {
    if (c == null) return;
    try {
      c.close();
    } catch (Exception e) {
      StringUtils.logSilently(e);
    }
  }
}
