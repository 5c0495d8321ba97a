package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Stand-in for the two servers the program calls and that cannot be reached here: the update server
 * (http://updates.example/esubmission/common/esubinfos.xml, read by VersionServiceImpl) and the NIST
 * daytime service on port 13 (read by DateUtil.getAtomicTime). It is the HTTP proxy that the
 * program's manual proxy setting (File > Configuration, host 127.0.0.1) points at, so both requests
 * reach it in proxy form (GET http://host/path HTTP/1.1) and it answers them itself:
 * the version document announces the version it was started with, any request to port 13 gets the
 * current UTC time as a daytime line, anything else gets 404.
 * Each request line is logged with its Proxy-Authorization header, if any.
 * <p/>
 * Start: java -cp target/classes standin.ServersStandIn &lt;port&gt; &lt;version&gt;
 */
public class ServersStandIn implements Runnable {

    private static final DateTimeFormatter DAYTIME = DateTimeFormatter.ofPattern("yy-MM-dd HH:mm:ss");

    private final ServerSocket serverSocket;
    private final String version;

    /**
     * Binds to 127.0.0.1 only; port 0 takes a free port (see getPort).
     */
    public ServersStandIn(int port, String version) throws IOException {
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.version = version;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * Serves in a background thread until stop is called.
     */
    public void start() {
        Thread thread = new Thread(this, "servers-stand-in");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                socket.setSoTimeout(5000);
                answer(socket);
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    System.err.println("stand-in: " + e);
                }
            }
        }
    }

    private void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = in.readLine();
        if (requestLine == null) {
            return;
        }
        String proxyAuthorization = null;
        String header;
        while ((header = in.readLine()) != null && !header.isEmpty()) {
            if (header.regionMatches(true, 0, "Proxy-Authorization:", 0, 20)) {
                proxyAuthorization = header.substring(20).trim();
            }
        }
        System.out.println(requestLine + (proxyAuthorization != null ? "  [Proxy-Authorization: " + proxyAuthorization + "]" : ""));

        String[] parts = requestLine.split(" ");
        URI uri = null;
        try {
            uri = parts.length > 1 ? new URI(parts[1]) : null;
        } catch (Exception e) {
            // answered with 404 below
        }
        if (uri != null && uri.getPort() == 13) {
            reply(socket, "200 OK", "text/plain", daytimeLine());
        } else if (uri != null && "/esubmission/common/esubinfos.xml".equals(uri.getPath())) {
            reply(socket, "200 OK", "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<esubinfos>\n    <version>"
                    + version + "</version>\n</esubinfos>\n");
        } else {
            reply(socket, "404 Not Found", "text/plain", "Not found\n");
        }
    }

    /**
     * The NIST daytime format "JJJJJ YY-MM-DD HH:MM:SS TT L H msADV UTC(NIST) *" after an empty line:
     * modified Julian day, UTC date and time, then standard time, no leap second, healthy, no advance.
     */
    private static String daytimeLine() {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        long mjd = now.toLocalDate().toEpochDay() + 40587;
        return "\n" + mjd + " " + DAYTIME.format(now) + " 00 0 0 0.0 UTC(NIST) *\n";
    }

    private static void reply(Socket socket, String status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + contentType + "\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    public static void main(String[] args) throws IOException {
        ServersStandIn standIn = new ServersStandIn(Integer.parseInt(args[0]), args[1]);
        System.out.println("Stand-in proxy on 127.0.0.1:" + standIn.getPort() + ", announcing version " + args[1]);
        standIn.run();
    }
}
