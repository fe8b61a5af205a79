/*
 * Loads the caller-supplied settings, sets the order-routing remote host and port under IBGateway,
 * and saves, unless read-only or the load fails.
 */
package obtator.belvalio;

class OrderRoutingTask implements Runnable {
  final String configPath;
  final String remoteHost;
  final int remotePort;
  final Settings2 settings;

  OrderRoutingTask(Settings2 settings, String configPath,
                   String remoteHost, int remotePort) {
    this.settings = settings;
    this.configPath = configPath;
    this.remoteHost = remoteHost;
    this.remotePort = remotePort;
  }

  public void run() {
    boolean loadSettings = settings.load(configPath);
    if (!SettingsRegistry.readOnly && loadSettings) {
      // Both keys are set before one save, so host and port reach the file together.
      settings.setString("IBGateway", "RemoteHostOrderRouting", remoteHost);
      settings.setInt("IBGateway", "RemotePortOrderRouting", remotePort);
      Settings2.save(settings, configPath);
    }
  }
}
