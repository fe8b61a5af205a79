package jclient;

/**
 * Returned by {@link AppContext#getHmdsManager()}.
 */
public class HmdsManager {

    /**
     * Null until setStreamingService is called; the getter returns it as it is.
     */
    private cybezo.StreamingService streamingService;

    public cybezo.StreamingService getStreamingService() {
        return streamingService;
    }

    public void setStreamingService(cybezo.StreamingService streamingService) {
        this.streamingService = streamingService;
    }
}
