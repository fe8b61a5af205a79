/*
 * Holds process-wide static state used by the settings tasks: the readOnly flag they consult, and
 * a replaceable LoginSource. It is a DefaultLoginSource until setLoginSource is called, and each
 * login accessor delegates to it.
 */
package obtator.belvalio;

import obtator.jclient.login.DefaultLoginSource;
import obtator.jclient.login.LoginSource;
import obtator.jutils.AppFlags;

public class SettingsRegistry {

  private static LoginSource loginSource = new DefaultLoginSource();
  public static boolean readOnly;

  public static void setLoginSource(LoginSource loginSource) {
    SettingsRegistry.loginSource = loginSource;
  }

  public static LoginSource getLoginSource() {
    return loginSource;
  }

  public static String getSetting(final String key) {
    return getLoginSource().getValue(key);
  }

  public static void setLoginValue(String value) {
    getLoginSource().setValue(value);
  }

  public static String getLoginState() {
    return getLoginSource().getState();
  }

  public static boolean isLoginValueEqual(String value) {
    // Both sides pass through AppFlags.normalize before they are compared.
    return AppFlags.equal(AppFlags.normalize(getLoginSource().getState()),
        AppFlags.normalize(value));
  }
}
