// Stand-in for the app's API server: lists the apps of a catalogue (name, link, icon file per
// line), serves their icons and prints the app names sent as install reports.
// Run: java stubs/ApiServer.java [port] [catalogue]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path catalogue = Paths.get(args.length > 1 ? args[1] : "stubs/catalogue.tsv").toAbsolutePath();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/dotcom_splash/", exchange -> {
            String icons = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/";
            List<String> apps = new ArrayList<>();
            for (String line : Files.readAllLines(catalogue)) {
                String[] app = line.split("\t");
                apps.add("{\"app_name\":\"" + app[0] + "\",\"app_link\":\"" + app[1]
                        + "\",\"app_icon\":\"" + icons + app[2] + "\"}");
            }
            send(exchange, ("{\"data\":[" + String.join(",", apps) + "]}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/dotcom_install", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String name = URLDecoder.decode(query.substring(query.indexOf('=') + 1), StandardCharsets.UTF_8);
            System.out.println("Install report: " + name);
            send(exchange, new byte[0]);
        });
        server.createContext("/icons/", exchange -> {
            Path icon = catalogue.resolveSibling(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            send(exchange, Files.readAllBytes(icon));
        });
        server.start();
        System.out.println("API server on http://localhost:" + port + "/");
    }

    static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
