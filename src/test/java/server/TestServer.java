package server;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * One replacement server per test JVM, its address in the notes.server property that Url, UrlBase
 * and OSSConfig read; set before those classes load.
 */
public final class TestServer {

    private TestServer() {
    }

    public static synchronized String url() throws IOException {
        String url = System.getProperty("notes.server");
        if (url == null) {
            url = "http://localhost:" + NotesServer.start(0);
            System.setProperty("notes.server", url);
        } else if (!answers(url)) {
            NotesServer.start(URI.create(url).getPort());
        }
        return url;
    }

    private static boolean answers(String url) {
        URI uri = URI.create(url);
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
