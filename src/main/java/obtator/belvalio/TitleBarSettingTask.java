/*
 * Writes the OS title-bar flag under Logon, under the key returned by Settings2.resolveKey, saving
 * only when writable and the load succeeds.
 */
package obtator.belvalio;

class TitleBarSettingTask implements Runnable {
  final String configPath;
  final boolean osTitleBar;

  TitleBarSettingTask(String configPath,
                      boolean osTitleBar) {
    this.configPath = configPath;
    this.osTitleBar = osTitleBar;
  }

  public void run() {
    Settings2 settings = new Settings2();
    // The load also runs in read-only mode, and its result is unused.
    boolean loadSettings = settings.load(configPath);
    if (!SettingsRegistry.readOnly && loadSettings) {
      settings.setBoolean("Logon", Settings2.resolveKey("os_titlebar"), osTitleBar);
      Settings2.save(settings, configPath);
    }
  }
}
