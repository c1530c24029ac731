// Stand-in for the remote speed-test server that SpeedTestActivity downloads from: a small HTTP
// server on loopback that answers GET /download?bytes=N with N bytes (none without "bytes").
// Run it with: java -cp target/classes speedtest.DownloadServer [port]   (default port 8090).
package speedtest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadServer {
    public static final Pattern BYTES = Pattern.compile("[?&]bytes=(\\d+)");
    public final ServerSocket serverSocket;

    public DownloadServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public String getUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/download";
    }

    public DownloadServer start() {
        Thread thread = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    public static void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String request = in.readLine();
            for (String line = request; line != null && !line.isEmpty(); ) {
                line = in.readLine();
            }
            if (request == null) return;
            Matcher matcher = BYTES.matcher(request);
            long length = matcher.find() ? Long.parseLong(matcher.group(1)) : 0;
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (!request.startsWith("HEAD")) {
                byte[] chunk = new byte[64 * 1024];
                for (long left = length; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, left));
                }
            }
            out.flush();
        } catch (IOException ignored) {
            // the client went away
        }
    }

    public static void main(String[] args) throws IOException {
        DownloadServer server = new DownloadServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Serving " + server.getUrl() + "?bytes=N");
        server.start();
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }
}
