package obtator.jclient.login;

/**
 * The login details a connection was opened with.
 */
public class LoginInfo {
}
