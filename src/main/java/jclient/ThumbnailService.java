package jclient;

public class ThumbnailService {
    public static final ThumbnailService INSTANCE = new ThumbnailService();
}
