/*
 * Value holder for farm end points; the constructor sets all six final fields and the getters
 * return them as given. ServiceConnector reads either the market data triple or the historical
 * data triple, depending on its service type. It compares them field by field to decide whether to
 * drop its connection.
 */
package jconnection.service;

/**
 * Where the market data and historical data farms are: farm name, host and port of each.
 */
public class FarmEndPoints {
    private final String mdFarm;
    private final String md;
    private final int mdPort;
    private final String hmdsFarm;
    private final String hmds;
    private final int hmdsPort;

    public FarmEndPoints(String mdFarm, String md, int mdPort, String hmdsFarm, String hmds, int hmdsPort) {
        this.mdFarm = mdFarm;
        this.md = md;
        this.mdPort = mdPort;
        this.hmdsFarm = hmdsFarm;
        this.hmds = hmds;
        this.hmdsPort = hmdsPort;
    }

    public String getMdFarm() {
        return mdFarm;
    }

    public String getMd() {
        return md;
    }

    public int getMdPort() {
        return mdPort;
    }

    public String getHmdsFarm() {
        return hmdsFarm;
    }

    public String getHmds() {
        return hmds;
    }

    public int getHmdsPort() {
        return hmdsPort;
    }
}
