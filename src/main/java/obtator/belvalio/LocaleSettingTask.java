/*
 * Writes the given locale to Logon/Locale in a freshly loaded Settings2, saving only when writable
 * and the load succeeds.
 */
package obtator.belvalio;

class LocaleSettingTask implements Runnable {
  final String configPath;
  final String locale;

  LocaleSettingTask(String configPath, String locale) {
    this.configPath = configPath;
    this.locale = locale;
  }

  public void run() {
    Settings2 settings = new Settings2();
    boolean loadSettings = settings.load(configPath);
    if (!SettingsRegistry.readOnly && loadSettings) {
      settings.setString("Logon", "Locale", locale);
      Settings2.save(settings, configPath);
    }
  }
}
