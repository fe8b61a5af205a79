/*
 * Loads the caller-supplied settings and stores the main window size under IBGateway, saving only
 * when writable and the load succeeds.
 */
package obtator.belvalio;

import java.awt.Dimension;

class WindowSizeTask implements Runnable {
  final String configPath;
  final Dimension windowSize;
  final Settings2 settings;

  WindowSizeTask(Settings2 settings, String configPath,
                 Dimension windowSize) {
    this.settings = settings;
    this.configPath = configPath;
    this.windowSize = windowSize;
  }

  public void run() {
    boolean loadSettings = settings.load(configPath);
    if (!SettingsRegistry.readOnly && loadSettings) {
      // A 1024x768 Dimension stores Width 1024 and Height 768.
      settings.setInt("IBGateway", "MainWindow.Width", windowSize.width);
      settings.setInt("IBGateway", "MainWindow.Height", windowSize.height);
      Settings2.save(settings, configPath);
    }
  }
}
