package feature.error;

/**
 * Uploads the action's bundle to its server, off the event thread.
 */
class UploadRunnable implements Runnable {

  final UploadAction action;

  UploadRunnable(UploadAction action) {
    this.action = action;
  }

  @Override
  public void run() {
    // Reads the action's sourceName and file when the task runs, not when it is made.
    DiagnosticsBundler.uploadFile(action.sourceName, action.file);
  }
}
