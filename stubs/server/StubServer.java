package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's servers, used as the http proxy: by path, whatever .example host, the ads
 * (ads.tsv, count honoured), geocoding and forecasts (cities.tsv), downloads and drawn images.
 */
public final class StubServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (path.endsWith(".png") || path.endsWith(".gif")) {
            send(exchange, 200, "image/" + path.substring(path.length() - 3), image(path));
            return;
        }
        String json = null;
        if (path.equals("/ads")) {
            json = ads(Integer.parseInt(query.getOrDefault("count", "10")));
        } else if (path.equals("/geo/reverse") || path.equals("/forecast")) {
            String[] city = nearest(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            json = path.equals("/forecast") ? forecast(city) : address(city);
        } else if (path.equals("/geo/search")) {
            json = "{}";
            for (String line : rows("cities.tsv")) {
                json = line.split("\t")[0].equalsIgnoreCase(query.get("name")) ? address(line.split("\t")) : json;
            }
        }
        byte[] body = (json != null ? json : path.endsWith(".apk") ? "stub package " + path : "no such path").getBytes(StandardCharsets.UTF_8);
        send(exchange, json != null || path.endsWith(".apk") ? 200 : 404, json != null ? "application/json" : "application/octet-stream", body);
    }

    static String ads(int count) throws IOException {
        StringBuilder json = new StringBuilder("{\"ads\":[");
        int n = 0;
        for (String line : rows("ads.tsv")) {
            if (n == count) {
                break;
            }
            String[] f = line.split("\t");
            json.append(n++ == 0 ? "" : ",").append("{\"type\":").append(quote(f[0])).append(",\"name\":").append(quote(f[2]));
            if (f[0].equals("app")) {
                json.append(",\"package\":").append(quote(f[1]))
                        .append(",\"icon\":").append(quote("http://img.stub.example/icon/" + f[1] + ".png"))
                        .append(",\"download\":").append(quote("http://dl.stub.example/" + f[1] + ".apk"));
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    static String[] nearest(double lat, double lon) throws IOException {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String line : rows("cities.tsv")) {
            String[] f = line.split("\t");
            double distance = Math.hypot(Double.parseDouble(f[1]) - lat, Double.parseDouble(f[2]) - lon);
            if (distance < bestDistance) {
                best = f;
                bestDistance = distance;
            }
        }
        return best;
    }

    static String address(String[] city) {
        return "{\"city\":" + quote(city[0]) + ",\"lat\":" + city[1] + ",\"lon\":" + city[2] + "}";
    }

    /** The city's current weather, then one entry an hour and one a day, at one step apart. */
    static String forecast(String[] city) {
        long now = System.currentTimeMillis() / 1000;
        return "{\"city\":" + quote(city[0]) + ",\"current\":" + entry(now, city[3], city)
                + ",\"hourly\":" + entries(now, 3600, city[6], city) + ",\"daily\":" + entries(now, 86400, city[7], city) + "}";
    }

    static String entries(long start, long step, String temperatures, String[] city) {
        StringBuilder list = new StringBuilder("{\"list\":[");
        String[] temps = temperatures.split(",");
        for (int i = 0; i < temps.length; i++) {
            list.append(i == 0 ? "" : ",").append(entry(start + (i + 1) * step, temps[i], city));
        }
        return list.append("]}").toString();
    }

    static String entry(long time, String temperature, String[] city) {
        return "{\"dt\":" + time + ",\"main\":{\"temp\":" + temperature + "},\"weather\":[{\"description\":"
                + quote(city[4]) + ",\"icon\":" + quote(city[5]) + "}]}";
    }

    /** The data lines of a table beside this file (comment lines start with #). */
    static List<String> rows(String name) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/server", name), StandardCharsets.UTF_8);
        lines.removeIf(line -> line.startsWith("#") || line.isEmpty());
        return lines;
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    /** A 90 x 90 image in one colour taken from the path, so different images look different. */
    static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(90, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.9f);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 90; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, path.substring(path.length() - 3), out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
