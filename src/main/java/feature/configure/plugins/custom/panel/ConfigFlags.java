package feature.configure.plugins.custom.panel;

/**
 * Shared switch of the configuration plugins: while {@code enabled} is false the plugins build
 * their panels on first request.
 */
public final class ConfigFlags
{
  /**
   * Static and mutable, so one write is seen by every reader of the class.
   */
  public static boolean enabled;

  private ConfigFlags() {}
}
