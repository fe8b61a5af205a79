package jutils;

/**
 * Marks a window that starts downloads of the files it shows.
 */
public interface DownloadListener {
}
