/*
 * Static holder for one shared GatewayConnection, which callers set and read through the public
 * field.
 */
package obtator.ibgconnect;

public class ConnectionHolder {
    
    public static GatewayConnection instance = null;
    
    public static int instanceCount = 0;

	public static boolean hasInstance() {
    	return instance != null;
    }

	public static boolean isEmpty() {
    	return instance == null;
    }
    
	protected ConnectionHolder() {}
}
