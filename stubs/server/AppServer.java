// Small working replacement for the app's server (what ApiUrls.moneyHomeUrl names), JDK only.
// It serves the files of its data folder (by default stubs/server/):
//   POST /SareeAds/money_home.php       {"code":"202","message":...,"comment":[row]} from row.json,
//                                       or code "404" with a message when row.json holds no row;
//   GET  <the row's Url>                {"data": [the URL of each file in media/]};
//   GET  /SareeAds/money_home.php/NAME  the file media/NAME, 404 when absent.
// "{server}" in row.json stands for this server's own address.
// Run alone: java stubs/server/AppServer.java PORT [DATA_FOLDER]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class AppServer {
    static final String HOME = "/SareeAds/money_home.php";

    private final File dataFolder;
    private final HttpServer server;

    public AppServer(int port, File dataFolder) throws IOException {
        this.dataFolder = dataFolder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server"));
        System.out.println("Serving " + server.address() + HOME);
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(HOME + "/")) {
                File file = new File(new File(dataFolder, "media"), new File(path.substring(HOME.length() + 1)).getName());
                if (file.isFile()) {
                    exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "{\"message\":\"No such file\"}");
                }
                return;
            }
            String row = row();
            if (path.equals(HOME) && exchange.getRequestMethod().equals("POST")) {
                send(exchange, 200, row == null
                        ? "{\"code\":\"404\",\"message\":\"No settings row on the server\"}"
                        : "{\"code\":\"202\",\"message\":\"Settings found\",\"comment\":[" + row + "]}");
            } else if (row != null && path.equals(URI.create(field(row, "Url")).getPath())) {
                send(exchange, 200, "{\"data\":[" + mediaUrls() + "]}");
            } else {
                send(exchange, 404, "{\"message\":\"Not found\"}");
            }
        } finally {
            exchange.close();
        }
    }

    /** The settings row with this server's address filled in, or null when the data file holds none. */
    private String row() throws IOException {
        File file = new File(dataFolder, "row.json");
        if (!file.isFile()) {
            return null;
        }
        String row = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
        return row.startsWith("{") ? row.replace("{server}", address()) : null;
    }

    /** The value of a string field of the flat JSON row. */
    private static String field(String row, String name) {
        int start = row.indexOf('"', row.indexOf(':', row.indexOf("\"" + name + "\"")) + 1) + 1;
        return row.substring(start, row.indexOf('"', start));
    }

    private String mediaUrls() {
        File[] files = new File(dataFolder, "media").listFiles(File::isFile);
        StringBuilder urls = new StringBuilder();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                urls.append(urls.length() == 0 ? "" : ",").append('"').append(address()).append(HOME).append('/').append(file.getName()).append('"');
            }
        }
        return urls.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
