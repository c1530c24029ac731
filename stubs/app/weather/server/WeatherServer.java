// Stand-in for the weather server the app asks (tqapi.mobile.360.cn, GET /v4/<code>.json): a JDK
// HttpServer on loopback that builds each answer from the requested city code, today's date and the
// per-city values in weather-cities.csv next to this file. Unknown codes get 404.
// Run: java -cp target/classes:<gson jar> app.weather.server.WeatherServer [port] [data file], then
// run the app with -Dweather.baseUrl=<printed address> (Maven passes it on to the Robolectric run).
package app.weather.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherServer {
    public static final String DEFAULT_DATA = "stubs/app/weather/server/weather-cities.csv";
    private static final Pattern PATH = Pattern.compile("/v4/(\\w+)\\.json");
    private static final String[] TEXT = new String[54];

    static {
        String[] t = {"0晴", "1多云", "2阴", "3阵雨", "4雷阵雨", "5冰雹", "6雨夹雪", "7小雨", "8中雨", "9大雨", "13阵雪",
                "14小雪", "15中雪", "16大雪", "18雾", "29浮尘", "53霾"};
        for (String s : t) TEXT[Integer.parseInt(s.replaceAll("\\D", ""))] = s.replaceAll("\\d", "");
    }

    private final Map<String, String[]> cities = new HashMap<>();
    private final HttpServer server;

    /** Port 0 picks a free port. */
    public WeatherServer(int port) throws IOException {
        this(new File(System.getProperty("weather.server.data", DEFAULT_DATA)), port);
    }

    public WeatherServer(File data, int port) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String[] f = line.split(",", 13);
            cities.put(f[0], f);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to put in front of "<code>.json", as WeatherUpdater.baseUrl (same form as the app's). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "//v4//";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The app's own address has doubled slashes ("//v4//"), which URI would read as a host.
        Matcher m = PATH.matcher(exchange.getRequestURI().toString().replaceAll("\\?.*", "").replaceAll("/+", "/"));
        String[] city = m.matches() && "GET".equals(exchange.getRequestMethod()) ? cities.get(m.group(1)) : null;
        byte[] body = (city == null ? "unknown city code" : new Gson().toJson(answer(city)))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", city == null ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(city == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** f: code,name,temperature,weather code,humidity,wind direction,wind power,aqi,sunrise,sunset[,alert type,level,text] */
    static Map<String, Object> answer(String[] f) {
        int temp = Integer.parseInt(f[2]);
        int aqi = Integer.parseInt(f[7]);
        String code = f[3];
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String today = day.format(cal.getTime());

        Map<String, Object> realtime = map("weather", map("temperature", f[2], "img", code, "info", text(code), "humidity", f[4]),
                "wind", map("direct", f[5], "power", f[6] + "级"), "feelslike_c", String.valueOf(temp - 2), "date", today);

        // Yesterday, today, tomorrow and four more days; today's day half matches the current weather.
        String[] codes = {"1", code, code, "2", "7", "0", "1"};
        List<Object> weather = new ArrayList<>();
        cal.add(Calendar.DAY_OF_MONTH, -1);
        for (int i = 0; i < codes.length; i++) {
            int high = temp + 3 + i % 3, low = temp - 6 + i % 2;
            String night = "7".equals(codes[i]) ? "7" : "0".equals(codes[i]) ? "0" : "1";
            weather.add(map("date", day.format(cal.getTime()), "aqi", String.valueOf(aqi + 5 * (i - 1)),
                    "info", map("day", Arrays.asList(codes[i], text(codes[i]), String.valueOf(high), f[5], f[6] + "级", f[8]),
                            "night", Arrays.asList(night, text(night), String.valueOf(low), f[5], f[6] + "级", f[9]))));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        // 24 hours from the last hour on; index 1 is the current hour.
        List<Object> hourly = new ArrayList<>();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int power = Integer.parseInt(f[6]);
        for (int i = 0; i < 24; i++) {
            int h = (hour + 23 + i) % 24;
            int t = temp + (int) Math.round(4 * Math.sin((h - 9) * Math.PI / 12));
            hourly.add(map("hour", String.format("%02d", h), "temperature", String.valueOf(t),
                    "wind_speed", String.valueOf(i >= 8 && i < 16 ? power + 1 : power)));
        }

        List<Object> alert = new ArrayList<>();
        if (f.length > 12) alert.add(map("alarmTp1", f[10], "alarmTp2", f[11], "content", f[12], "pubTime", today + " 08:00"));

        return map("realtime", realtime, "weather", weather, "pm25", map("aqi", aqi), "hourly_forecast", hourly, "alert", alert);
    }

    private static String text(String code) {
        int c = Integer.parseInt(code);
        return c < TEXT.length && TEXT[c] != null ? TEXT[c] : "多云";
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8360;
        WeatherServer s = args.length > 1 ? new WeatherServer(new File(args[1]), port) : new WeatherServer(port);
        System.out.println(s.baseUrl());
    }
}
