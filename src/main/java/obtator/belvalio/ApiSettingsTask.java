/*
 * Loads the config file into the caller-supplied Settings2, then writes the API-only flag, local
 * server port, debug flag and trusted IP list under IBGateway and saves. Nothing is written when
 * the registry is read-only or the load returns false.
 */
package obtator.belvalio;

class ApiSettingsTask implements Runnable {
  final String configPath;
  final boolean apiOnly;
  final int localServerPort;
  final boolean writeDebug;
  final String trustedIps;
  final Settings2 settings;

  ApiSettingsTask(Settings2 settings, String configPath, boolean apiOnly,
                  int localServerPort, boolean writeDebug,
                  String trustedIps) {
    this.settings = settings;
    this.configPath = configPath;
    this.apiOnly = apiOnly;
    this.localServerPort = localServerPort;
    this.writeDebug = writeDebug;
    this.trustedIps = trustedIps;
  }

  public void run() {
    // Load is called in both modes, on the same object the caller passed in.
    boolean loadSettings = settings.load(configPath);
    if (!SettingsRegistry.readOnly && loadSettings) {
      settings.setBoolean("IBGateway", "ApiOnly", apiOnly);
      settings.setInt("IBGateway", "LocalServerPort", localServerPort);
      settings.setBoolean("IBGateway", "WriteDebug", writeDebug);
      settings.setString("IBGateway", "TrustedIPs", trustedIps);
      Settings2.save(settings, configPath);
    }
  }
}
