/*
 * Progress task that, on each progress report, parses the XML file at the path into the RSS
 * manager's link pattern. Errors reported to the task are logged. Any exception while opening or
 * parsing the file is logged rather than thrown.
 */
package feature.rss;

import java.io.File;
import java.io.FileInputStream;

import jutils.StringUtils;

import mivalia.XmlParser;

import obtator.jutils.ProgressTask;

class XmlLoadTask extends ProgressTask {

  final String path;
  final RssTask owner;

  XmlLoadTask(RssTask owner, String path) {
    this.owner = owner;
    this.path = path;
  }

  @Override
  public void onError(String error) {
    StringUtils.log(error);
  }

  @Override
  public void onProgress(int progress) {
    try {
      // Reads the pattern from the manager on every call, so it parses into whatever pattern is
      // set at that moment.
      XmlParser.parse(owner.manager.getLinkPattern(), new FileInputStream(new File(path)));
    } catch (Exception e) {
      StringUtils.logException(e);
    }
  }
}
