package jclient;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FlagHolder {

    /**
     * Posts the file to the upload address, naming the file and the server the session works
     * with; a reply other than 2xx is an error.
     */
    public static void upload(String serverUrl, File file, String sessionServer) throws IOException {
        // Names are URL-encoded in UTF-8; the server part is left out for a null sessionServer.
        String query = "file=" + URLEncoder.encode(file.getName(), StandardCharsets.UTF_8)
                + (sessionServer == null ? "" : "&server=" + URLEncoder.encode(sessionServer, StandardCharsets.UTF_8));
        // Adds to a query the URL already has instead of starting a second one.
        URL url = new URL(serverUrl + (serverUrl.indexOf('?') < 0 ? "?" : "&") + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/zip");
            // The length is fixed before writing; the file must not change size during the copy.
            connection.setFixedLengthStreamingMode(file.length());
            try (OutputStream out = connection.getOutputStream()) {
                Files.copy(file.toPath(), out);
            }
            int code = connection.getResponseCode();
            // Any 2xx passes, e.g. 204 / 100 is 2.
            if (code / 100 != 2) {
                throw new IOException("upload of " + file + " refused: " + code);
            }
        } finally {
            // Runs on failure too, freeing the connection.
            connection.disconnect();
        }
    }
}
