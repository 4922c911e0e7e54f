/*
 * STAND-IN for the weather service the app calls (GET /data/2.5/weather?q=CITY&units=metric&APPID=KEY),
 * which can't be reached here. It answers from a small data file of cities, one "name,condition,°C"
 * line each, matching the name case-insensitively, with the fields the app reads:
 * {"name":…,"weather":[{"main":…}],"main":{"temp":…}}. An unknown city gets 404.
 *
 * Start it alone with: java stubs/weather/weatherservice/WeatherService.java [port] [data file]
 * (defaults: 8089 and stubs/weather/cities.csv), then point the app's WEATHER_SERVICE_URL
 * preference at http://127.0.0.1:PORT.
 */
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WeatherService {

    private final Map<String, String[]> cities = new HashMap<>();
    private final HttpServer server;

    public WeatherService(int port, Path dataFile) throws IOException {
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            String[] fields = line.split(",");
            if (!line.startsWith("#") && fields.length == 3) {
                cities.put(fields[0].trim().toLowerCase(Locale.ROOT), new String[]{fields[0].trim(), fields[1].trim(), fields[2].trim()});
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/data/2.5/weather", this::answer);
        server.start();
    }

    /** The address to store in the app's WEATHER_SERVICE_URL preference. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String city = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("q=")) {
                city = URLDecoder.decode(pair.substring(2), "UTF-8").trim().toLowerCase(Locale.ROOT);
            }
        }
        String[] row = cities.get(city);
        String body = row == null
                ? "{\"cod\":\"404\",\"message\":\"city not found\"}"
                : "{\"name\":\"" + row[0] + "\",\"weather\":[{\"main\":\"" + row[1] + "\"}],\"main\":{\"temp\":" + row[2] + "},\"cod\":200}";
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(row == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/weather/cities.csv");
        System.out.println("weather stand-in at " + new WeatherService(port, data).url());
    }
}
