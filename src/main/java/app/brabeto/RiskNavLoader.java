/*
 * Loads a Risk Navigator adapter at run time from three jars (risknav, pivot, riskNavOther) and
 * caches it in a static field. The first successful getAdapter call either takes the adapter from
 * the current classpath, when a debug property asks for it, or follows a download path. That path
 * fetches a version map, picks each jar's version from it, downloads stale jars, records their
 * manifest build info and builds a dedicated class loader over them. Version strings are compared
 * as three numeric parts, and every local file lives in the settings base directory.
 */
package app.brabeto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;
import java.util.InvalidPropertiesFormatException;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import jclient.AppContext;

import jfix.BuildInfo;

import belvalio.Settings;

import jutils.FileDownloader;
import jutils.StringUtils;

import riskenv.RiskNavAdapterIf;

import jalvatra.JalvaTraVersion;

import trader.common.RemoteResource;

import trader.common.tag.ActionTags;

import obtator.jutils.DownloadStatus;
import obtator.jutils.DownloadUtils;
import obtator.jutils.RemoteLocation;

public class RiskNavLoader {
   private static final String RISKNAV_VERSIONMAP_FILE = "risknav_versionmap.xml";
   private static final String CUSTOM_VERSIONMAP_FILE = "risknav_custom_versionmap.xml";
   private static final String RISKNAV_PREFIX = "risknav";
   private static final String PIVOT_PREFIX = "pivot";
   private static final String RISKNAV_OTHER_PREFIX = "riskNavOther";
   private static final String JAR_EXTENSION = ".jar";
   private static final String RISKNAV_VERSION_KEY = "risknav.version";
   private static final String PIVOT_VERSION_KEY = "pivot.version";
   private static final String RISKNAV_OTHER_VERSION_KEY = "riskNavOther.version";
   private static final String BUILD_NO_ATTR = "Build-No";
   private static final String BUILD_TIME_ATTR = "Build-Time";
   private static final String WORK_VERSION_KEY = "work";
   private static final String OLD_BUILD_MARKER = "Build 999.9a,";
   private static final String DEV_BUILD_MARKER = "Build 9999.9a,";
   private static final String STOP_DOWNLOAD_PROPERTY = "risknav.debug.stopdownload";
   /**
    * Cached adapter, read and written only inside the synchronized static methods; null means no
    * load has been tried yet or the last attempt failed, so the next getAdapter call tries again.
    */
   private static RiskNavAdapterIf adapter = null;
   /**
    * Build descriptions filled by logBuildVersions, "" when a jar's manifest could not be read;
    * riskNavBuild becomes "CP version" when the adapter comes from the classpath.
    */
   public static String pivotBuild = "";
   public static String riskNavBuild = "";
   public static String riskNavOtherBuild = "";
   /**
    * Default jar versions; getAdapter raises each to a floor and the version map may replace them
    * only with a strictly newer value.
    */
   private static String pivotVersion = "1.5.7";
   private static String riskNavVersion = "2.11.0";
   private static String riskNavOtherVersion = "1.2";

   public static synchronized RiskNavAdapterIf getAdapter() {
      if(adapter == null) {
         // When the property is "true" the classpath is tried first; if that load throws, control
         // falls through to the normal download path instead of giving up.
         boolean stopDownload = "true".equals(System.getProperty("risknav.debug.stopdownload", ""));

         try {
            String pivotRelaxLog;
            if(stopDownload) {
               ClassLoader riskNavRelaxLog = Thread.currentThread().getContextClassLoader();

               try {
                  adapter = (RiskNavAdapterIf)riskNavRelaxLog.loadClass("com.ibh.riskNav.driver.RiskNavAdapterImpl").newInstance();
                  riskNavBuild = "CP version";
                  StringUtils.log("Loaded RiskNav jars");
                  return adapter;
               } catch (Throwable t) {
                  StringUtils.logError("RiskNav jars cannot be loaded from classpath in debugging", t);
               }
            }

            // Because the field is passed as minVersion, the literal wins only when it is newer,
            // so this works as a floor. For example, 2.11.0 against 1.15.0 fails on major (1 < 2)
            // and stays; a field of 1.14.0 would become 1.15.0.
            pivotRelaxLog = riskNavVersion;
            if(isVersionAtLeast(pivotRelaxLog, "1.15.0")) {
               riskNavVersion = "1.15.0";
            }

            pivotRelaxLog = pivotVersion;
            if(isVersionAtLeast(pivotRelaxLog, "1.4.9")) {
               pivotVersion = "1.4.9";
            }

            pivotRelaxLog = riskNavOtherVersion;
            if(isVersionAtLeast(pivotRelaxLog, "1.2")) {
               riskNavOtherVersion = "1.2";
            }

            // Names as they stand: pivotRelaxLog1 holds the risknav jar name, riskNavJar the pivot
            // jar name and pivotJar the riskNavOther jar name.
            String pivotRelaxLog1 = "risknav-" + riskNavVersion + ".jar";
            String riskNavJar = "pivot-" + pivotVersion + ".jar";
            String pivotJar = "riskNavOther-" + riskNavOtherVersion + ".jar";
            boolean relaxJarLogic = StringUtils.isRelaxJarLogic();
            RemoteLocation versionMapUrl = RemoteResource.RISKNAV_VERSIONMAP.getLocation();
            StringUtils.log("Checking risknav versionmap at " + versionMapUrl.getAddress());
            DownloadStatus downloader = DownloadUtils.createStatus();
            String localPath = localFile("risknav_versionmap.xml").getAbsolutePath();
            StringUtils.log("downloading file: " + versionMapUrl + " -> " + localPath);
            (new File(localPath)).createNewFile();
            DownloadUtils.download(versionMapUrl, localPath, downloader);
            // On a failed download the map is not read at all and the default jar names built
            // above are kept.
            boolean urlInvalid = downloader.isFailed();
            if(urlInvalid) {
               if(relaxJarLogic) {
                  StringUtils.warn("Missing Version Mapping for Risk Navigator, I\'m trying the latest ones...");
               } else {
                  StringUtils.alert("Missing Version Mapping for Risk Navigator, I\'m trying the latest ones...");
               }
            } else {
               // An empty Properties comes back when no entry matches, so every getProperty below
               // returns null and the defaults stay.
               Properties localFiles = loadVersionMap();
               String riskNavVersionPrevious = localFiles.getProperty("risknav.version");
               if(riskNavVersionPrevious != null) {
                  riskNavVersionPrevious = riskNavVersionPrevious.trim();
                  // The mapped version replaces the default only if strictly newer. With the
                  // default 2.11.0, a map value of 2.12.0 gives risknav-2.12.0.jar, while 2.10.0
                  // or 2.11.0 keeps risknav-2.11.0.jar.
                  if(riskNavVersionPrevious.length() > 0 && isVersionAtLeast(riskNavVersion, riskNavVersionPrevious)) {
                     pivotRelaxLog1 = "risknav-" + riskNavVersionPrevious + ".jar";
                  }
               }

               String riskNavOtherVersionPrevious = localFiles.getProperty("pivot.version");
               if(riskNavOtherVersionPrevious != null) {
                  riskNavOtherVersionPrevious = riskNavOtherVersionPrevious.trim();
                  if(riskNavOtherVersionPrevious.length() > 0 && isVersionAtLeast(pivotVersion, riskNavOtherVersionPrevious)) {
                     riskNavJar = "pivot-" + riskNavOtherVersionPrevious + ".jar";
                  }
               }

               riskNavOtherVersionPrevious = localFiles.getProperty("riskNavOther.version");
               if(riskNavOtherVersionPrevious != null) {
                  riskNavOtherVersionPrevious = riskNavOtherVersionPrevious.trim();
                  if(riskNavOtherVersionPrevious.length() > 0 && isVersionAtLeast(riskNavOtherVersion, riskNavOtherVersionPrevious)) {
                     pivotJar = "riskNavOther-" + riskNavOtherVersionPrevious + ".jar";
                  }
               }
            }

            // With relaxed jar logic the short-circuit skips all downloads and whatever jars are
            // already on disk are used. Otherwise a single failed file returns null without
            // touching adapter, so a later call retries.
            if(!relaxJarLogic && !downloadFiles(new String[]{pivotRelaxLog1, riskNavJar, pivotJar})) {
               StringUtils.warn("Error occured during the download of risk navigator\'s libraries");
               return null;
            }

            File riskNavFile = localFile(pivotRelaxLog1);
            File pivotFile = localFile(riskNavJar);
            File riskNavOtherFile = localFile(pivotJar);
            // Runs before the existence check below, so a missing jar only produces a manifest
            // warning and an empty build string here.
            logBuildVersions(riskNavFile, pivotFile, riskNavOtherFile);
            ClassLoader riskNavClassLoader = null;

            try {
               ClassLoader parentLoader = Thread.currentThread().getContextClassLoader();
               // If any jar is absent the loader stays null, which leads to the warning in the
               // else branch further down and a null result.
               if(!riskNavFile.exists() || !pivotFile.exists() || !riskNavOtherFile.exists()) {
                  StringUtils.warn("Error, one of the required jars is missing:" + riskNavFile.getAbsolutePath() + ", " + pivotFile.getAbsolutePath() + ", " + riskNavOtherFile.getAbsolutePath());
                  if(relaxJarLogic) {
                     StringUtils.showMessage(AppContext.getMainFrame(), ActionTags.RISKNAV_JARS_MISSING.getText());
                  }
               } else {
                  StringUtils.log("Using JAR files:" + riskNavFile.getAbsolutePath() + ", " + pivotFile.getAbsolutePath() + ", " + riskNavOtherFile.getAbsolutePath());
                  riskNavClassLoader = new RebalanceKind(new URL[]{riskNavFile.toURL(), pivotFile.toURL(), riskNavOtherFile.toURL()}, parentLoader);
               }
            } catch (Throwable t) {
               StringUtils.logError("Can\'t create Risk Navigator\'s classloader", t);
            }

            if(riskNavClassLoader != null) {
               // The calling thread keeps this loader as its context class loader after the method
               // returns, so later lookups on this thread go through the jars.
               Thread.currentThread().setContextClassLoader(riskNavClassLoader);
               adapter = (RiskNavAdapterIf)riskNavClassLoader.loadClass("com.ibh.riskNav.driver.RiskNavAdapterImpl").newInstance();
            } else {
               StringUtils.warn("Can\'t create Risk Navigator\'s resourceloader");
            }
         } catch (Throwable e) {
            StringUtils.logException(e);
            StringUtils.warn("Risk Navigator can\'t be used.");
         }
      }

      return adapter;
   }

   public static synchronized boolean isAdapterLoaded() {
      return adapter != null;
   }

   private static void logBuildVersions(File riskNavJarFile, File pivotJarFile, File riskNavOtherJarFile) {
      Attributes riskNavManifest = readManifest(riskNavJarFile);
      Attributes pivotManifest = readManifest(pivotJarFile);
      Attributes riskNavOtherManifest = readManifest(riskNavOtherJarFile);
      riskNavBuild = riskNavManifest == null?"":describeBuild(riskNavManifest);
      pivotBuild = pivotManifest == null?"":describeBuild(pivotManifest);
      riskNavOtherBuild = riskNavOtherManifest == null?"":describeBuild(riskNavOtherManifest);
      // On the normal load path the adapter is still unset at this point, so the combined version
      // line is logged.
      if(!isAdapterLoaded()) {
         StringUtils.log("Jalvatra " + JalvaTraVersion.getVersion() + ", " + JalvaTraVersion.getBuildTime() + " RiskNav " + riskNavBuild + " Pivot Build " + pivotBuild + " RiskNavOther Build " + riskNavOtherBuild);
      }

   }

   private static String describeBuild(Attributes manifest) {
      StringBuilder buildDesc = new StringBuilder();
      // With both attributes present the result is "Build-No, Build-Time"; with only Build-No it
      // keeps a trailing ", ", and with neither it is "".
      String buildNo = manifest.getValue("Build-No");
      if(buildNo != null) {
         buildDesc.append(buildNo).append(", ");
      }

      String buildTime = manifest.getValue("Build-Time");
      if(buildTime != null) {
         buildDesc.append(buildTime);
      }

      return buildDesc.toString();
   }

   private static Properties loadVersionMap() {
      Properties riskNavVersionMap = new Properties();

      try {
         // The custom map, when present, takes precedence over the downloaded one for every
         // lookup.
         File customFile = localFile("risknav_custom_versionmap.xml");
         FileInputStream riskNavVersionRemoteXML;
         if(customFile.exists()) {
            StringUtils.warn("Local custom RiskNav versiomap was found: risknav_custom_versionmap.xml");
            riskNavVersionRemoteXML = new FileInputStream(customFile);
            StringUtils.warn("Loading custom versionmap (it overwrites the server version) . Remove [" + customFile.getAbsolutePath() + "] if you want to use the latest from the server");
         } else {
            File versionMapFile = localFile("risknav_versionmap.xml");
            StringUtils.log("Reading RiskNav versionmap: " + versionMapFile.getAbsolutePath());
            riskNavVersionRemoteXML = new FileInputStream(versionMapFile);
         }

         // Read or parse errors are only logged and leave riskNavVersionMap empty, which later
         // yields an empty result.
         riskNavVersionMap.loadFromXML(riskNavVersionRemoteXML);
         riskNavVersionRemoteXML.close();
      } catch (InvalidPropertiesFormatException e) {
         StringUtils.logException(e);
      } catch (IOException e) {
         StringUtils.logException(e);
      }

      String twsVersion = String.valueOf(BuildInfo.twsVersion);
      String version;
      // Builds whose description starts with either marker first look for the "work" entry and
      // fall back to the TWS version key.
      if(!BuildInfo.buildDescription.startsWith("Build 9999.9a,") && !BuildInfo.buildDescription.startsWith("Build 999.9a,")) {
         version = findVersionEntry(riskNavVersionMap, twsVersion);
      } else {
         version = findVersionEntry(riskNavVersionMap, "work");
         if(version == null) {
            version = findVersionEntry(riskNavVersionMap, twsVersion);
            StringUtils.warn("TWS working version: loading RiskNav for TWS" + twsVersion);
         } else {
            StringUtils.warn("TWS working version: loading \'working\' RiskNav");
         }
      }

      Properties riskNavJarVersionFile = new Properties();
      if(version != null) {
         // The chosen map value is itself properties text, holding keys such as risknav.version,
         // and is parsed into the returned Properties.
         StringReader riskNavJarVerFileXML = new StringReader(version);

         try {
            riskNavJarVersionFile.load(new TickFlags(riskNavJarVerFileXML));
         } catch (IOException e) {
            StringUtils.logException(e);
         }
      }

      return riskNavJarVersionFile;
   }

   // Exact key first, otherwise the value of the first key that contains the version.
   private static String findVersionEntry(Properties props, String version) {
      // The fallback matches by substring, so a version of 97 also matches a key such as 970. When
      // several keys match, which one wins depends on the hashtable's iteration order.
      String entryText = props.getProperty(version);
      if(entryText == null) {
         Iterator iterator = props.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            if(key.indexOf(version) > -1) {
               entryText = (String)entry.getValue();
               break;
            }
         }
      }

      return entryText;
   }

   private static File localFile(String fileName) {
      // Every downloaded or looked-up file is resolved against the settings base directory.
      return new File(Settings.getBaseDirectory(), fileName);
   }

   private static Attributes readManifest(File jarFile) {
      Attributes attrs = null;
      if(jarFile != null) {
         try {
            JarFile jar = new JarFile(jarFile);
            Manifest manifest = jar.getManifest();
            attrs = manifest.getMainAttributes();
         } catch (IOException e) {
            StringUtils.warn("Cannot get manifest from " + jarFile);
         }
      }

      return attrs;
   }

   private static boolean downloadFiles(String[] files) {
      StringUtils.log("Checking risknav files in " + RemoteResource.RISKNAV_FILES.getLocation().getAddress());
      int count = files.length;

      // Stops at the first failure; jars already downloaded in this loop stay on disk.
      for(int index = 0; index < count; ++index) {
         String fileUrl = files[index];
         boolean success = downloadIfNeeded(RemoteResource.RISKNAV_FILES.getFileLocation(fileUrl), localFile(fileUrl).getAbsolutePath());
         if(!success) {
            StringUtils.warn("can\'t download risk navigators\'s file: " + fileUrl);
            return false;
         }
      }

      return true;
   }

   public static boolean downloadIfNeeded(RemoteLocation url, String localfile) {
      try {
         File file = new File(localfile);
         boolean fileUpToDate = false;
         // The download is skipped only when the local copy exists, is non-empty and is at least
         // as new as the remote timestamp.
         if(file.exists() && file.length() != 0L && file.lastModified() >= DownloadUtils.getLastModified(url)) {
            StringUtils.log("using already downloaded file " + localfile);
            fileUpToDate = true;
         } else {
            StringUtils.log("downloading file: " + localfile);
            fileUpToDate = false;
         }

         if(!fileUpToDate) {
            FileDownloader downloader = new FileDownloader(AppContext.getInstance().getDownloadContext(), url, localfile, localfile, false);
            downloader.start();
            downloader.waitForCompletion();
         }

         // Success is judged by the file on disk, not by the downloader, so a leftover non-empty
         // file still counts as present.
         boolean success = file.exists() && file.length() != 0L;
         if(!success) {
            StringUtils.warn("[" + localfile + "] from [" + url + "] not exist");
            return false;
         } else {
            return true;
         }
      } catch (Exception e) {
         // Any exception, including one from the remote timestamp lookup, makes this return false.
         StringUtils.logError("can\'t load file [" + localfile + "] from [" + url + "]", e);
         return false;
      }
   }

   // True only when currentVersion is strictly newer than minVersion (major.minor.patch).
   private static boolean isVersionAtLeast(String minVersion, String currentVersion) {
      // Majors are compared first, then minors, then patches; the first part that differs decides,
      // and fully equal versions return false. For example, min 1.5.7 and current 1.4.9 fail on
      // minor (4 < 5).
      int[] minVer = parseVersion(minVersion);
      int[] currentVer = parseVersion(currentVersion);
      if(currentVer[0] > minVer[0]) {
         return true;
      } else if(currentVer[0] != minVer[0]) {
         return false;
      } else if(currentVer[1] > minVer[1]) {
         return true;
      } else if(currentVer[1] != minVer[1]) {
         return false;
      } else if(currentVer[2] > minVer[2]) {
         return true;
      } else {
         return false;
      }
   }

   private static int[] parseVersion(String version) {
      int[] ints = new int[3];
      String[] parts = version.split("\\.");

      for(int j = 0; j < parts.length && j <= 2; ++j) {
         try {
            ints[j] = Integer.parseInt(parts[j]);
         } catch (NumberFormatException e) {
            // A non-numeric part counts as 0, so "1.x" parses as [1,0,0].
            StringUtils.warn("Unsupported risknav version " + version + " " + parts[j]);
            ints[j] = 0;
         }
      }

      return ints;
   }
}
