package feature.error;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the crash logs the Java runtime leaves in the working directory (hs_err_pid*.log).
 */
class LogFileFilter implements FileFilter {

  @Override
  public boolean accept(File file) {
    String name = file.getName();
    // Needs both the "hs_err" prefix and the ".log" suffix, case-sensitive. Directories with such
    // names are left out.
    return file.isFile() && name.startsWith("hs_err") && name.endsWith(".log");
  }
}
