// Stand-in for the torrent search web service and Google's suggestion service, neither of which
// can be had here: a loopback HTTP server over the torrents in stubs/torrents.json. start() points
// this JVM's http proxy at it, so the app's plain-http URLs reach it whatever their host.
package searchserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class SearchServer {

    public static void start() throws Exception {
        JSONArray torrents = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/torrents.json")), StandardCharsets.UTF_8));
        // /search?q=words: the torrents whose name holds every word, case aside.
        // /complete/search?q=input, as for client=firefox: [input, [names that hold the input]].
        HttpHandler handler = exchange -> {
            String q = "";
            for (String param : exchange.getRequestURI().getRawQuery().split("&")) {
                q = param.startsWith("q=") ? URLDecoder.decode(param.substring(2), StandardCharsets.UTF_8) : q;
            }
            boolean search = exchange.getRequestURI().getPath().equals("/search");
            String[] words = search ? q.toLowerCase().split(" ") : new String[] {q.toLowerCase()};
            JSONArray found = new JSONArray();
            for (int i = 0; i < torrents.length(); i++) {
                JSONObject torrent = torrents.optJSONObject(i);
                if (Arrays.stream(words).allMatch(torrent.optString("name").toLowerCase()::contains)) {
                    found.put(search ? torrent : torrent.optString("name"));
                }
            }
            byte[] body = (search ? found : new JSONArray().put(q).put(found)).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        };
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/search", handler);
        server.createContext("/complete/search", handler);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }
}
