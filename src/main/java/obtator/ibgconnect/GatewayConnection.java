package obtator.ibgconnect;

/**
 * The connection held while the process runs behind a gateway; ConnectionHolder keeps the one
 * instance.
 */
public class GatewayConnection {
}
