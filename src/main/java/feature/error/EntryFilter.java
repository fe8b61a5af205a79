package feature.error;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files of a log or diagnostics folder; sub-folders are left out.
 */
class EntryFilter implements FileFilter {

  @Override
  public boolean accept(File file) {
    // isFile is false for directories and for paths that do not exist.
    return file.isFile();
  }
}
