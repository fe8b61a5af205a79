/*
 * Keeps primary and secondary server names in static fields. configureServers pulls two values
 * from one string, registers each that HostUtil accepts as valid, then stores both.
 */
package obtator.jconnection.service;

import obtator.jutils.AppFlags;
import obtator.jutils.HostUtil;

public class ServiceSettings 
{
    
    public static final String defaultValue1 = "";
    public static final String defaultValue2 = "";
    
    protected static String primaryServer;
    protected static String secondaryServer;
    
    
    public static void setPrimaryServer(String server)
    {
        primaryServer = server;
    }
    
    public static void setSecondaryServer(String server)
    {
        secondaryServer = server;
    }
    
    public static void configureServers(String servers)
    {
        String main1 = AppFlags.extractValue(servers, "");
        String backup1 = AppFlags.extractValue(servers, "");
        // Invalid values are not registered, but they are still stored below.
        boolean isValid = HostUtil.isValid(main1);
        if (isValid)
        {
            HostUtil.register(main1);
        }
        isValid = HostUtil.isValid(backup1);
        if (isValid)
        {
            HostUtil.register(backup1);
        }
        
        setSecondaryServer(main1);
        setPrimaryServer(backup1);
    }
}
