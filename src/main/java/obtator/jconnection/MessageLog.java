/*
 * Appends message traffic text to two log files, msgIn.t and msgOut.t, whose full paths are kept
 * in the static inPath and outPath. setLogDirectory builds both paths under a directory, deletes
 * any existing files there and then stores the paths. writeLog writes an optional prefix, the text
 * and a line separator through a stream from LogFileManager.
 */
package obtator.jconnection;

import java.io.FileOutputStream;
import java.io.IOException;

import obtator.jutils.FileUtil;
import obtator.jutils.Log;
import obtator.jutils.LogFileManager;

public class MessageLog {
	public static final String MSG_OUT_FILE_NAME = "msgOut.t";
	public static final String MSG_IN_FILE_NAME = "msgIn.t";
	public static String outPath;
	public static String inPath;

	/**
	 * Synchronized on the class so lines from different threads do not interleave; a null filePath
	 * skips writing, and secondString must not be null.
	 */
	public static synchronized void writeLog(String logPath, String filePath, String firstString, String secondString) {
		if (filePath == null) {
			return;
		}
		try {
			FileOutputStream fos = LogFileManager.getInstance().openStream(logPath, filePath);
			if (firstString != null) {
				fos.write(firstString.getBytes());
			}
			fos.write(secondString.getBytes());
			fos.write(LogFileManager.getInstance().getLineSeparator().getBytes());
			fos.flush();
		}
		catch (IOException e) {
			Log.logConsole("Error: couldn't write log file - " + e);
			// After a write error the stream for logPath is closed.
			LogFileManager.getInstance().closeStream(logPath);
		}
	}

	public static void setLogDirectory(String newDirectory) {
		int flag = Connection.flag;
		String inFilePath = Log.buildPath(newDirectory, MSG_IN_FILE_NAME);
		String outFilePath = Log.buildPath(newDirectory, MSG_OUT_FILE_NAME);
		boolean fileExists = FileUtil.exists(inFilePath);
		// Files are deleted and the paths stored only when Connection.flag is zero.
		if (flag == 0) {
			if (fileExists) {
				FileUtil.delete(inFilePath);
			}
			if ((fileExists = FileUtil.exists(outFilePath)) || flag == 0) {
				if (fileExists) {
					FileUtil.delete(outFilePath);
				}
				inPath = inFilePath;
				outPath = outFilePath;
			}
		}
	}
}
