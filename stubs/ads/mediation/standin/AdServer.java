/*
 * Stand-in for the ad SDK's ad server, which can't be had here. It serves, from the files of a
 * folder that the run gives it:
 *   GET /ad/{placement}    a house ad: ads/{placement}.html wrapped as <ad type="xhtml"> with the
 *                          optional priority and price of ads/{placement}.properties (keys
 *                          priority, price), or <ad type="error"> with the errorCode that file
 *                          names, or 203 (no fill) when the placement has no ad;
 *   GET /vast/{name}       the VAST document vast/{name}.xml (inline or wrapper).
 *   GET /adserver/ssp/getconfig/{placement}/{adType}/{size}/{version}
 *                          the placement's mediation config config/{placement}.xml.
 * "{server}" in a served file becomes this server's base URL, so wrappers can point back here.
 * More kinds of answer are added with route(pattern, handler).
 */
package ads.mediation.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdServer {

    /**
     * Answers a request whose path matched; null answers 404.
     */
    public interface Handler {
        String handle(Matcher path) throws IOException;
    }

    private final File root;
    private final HttpServer server;
    private final Map<Pattern, Handler> routes = new LinkedHashMap<Pattern, Handler>();
    /** The query of the last house-ad request. */
    public volatile String lastAdQuery;

    /**
     * Port 0 takes a free port.
     */
    public AdServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        route("/ad/([\\w-]+)", m -> houseAd(m.group(1)));
        route("/vast/([\\w-]+)", m -> file("vast/" + m.group(1) + ".xml"));
        route("/adserver/ssp/getconfig/([\\w-]+)/.*", m -> file("config/" + m.group(1) + ".xml"));
    }

    public void route(String pathPattern, Handler handler) {
        routes.put(Pattern.compile(pathPattern), handler);
    }

    public AdServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The base URL, without a trailing "/".
     */
    public String getUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /**
     * A file under the root as text, with {server} replaced; null when it does not exist.
     */
    public String file(String path) throws IOException {
        File file = new File(root, path);
        if (!file.isFile()) {
            return null;
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return text.replace("{server}", getUrl());
    }

    private String houseAd(String placement) throws IOException {
        Properties meta = new Properties();
        File metaFile = new File(root, "ads/" + placement + ".properties");
        if (metaFile.isFile()) {
            try (InputStream in = new FileInputStream(metaFile)) {
                meta.load(in);
            }
        }
        String html = file("ads/" + placement + ".html");
        String errorCode = meta.getProperty("errorCode", html == null ? "203" : null);
        if (errorCode != null) {
            return "<ad type=\"error\"><errorCode>" + errorCode + "</errorCode></ad>";
        }
        StringBuilder ad = new StringBuilder("<ad type=\"xhtml\">");
        if (meta.getProperty("priority") != null) {
            ad.append("<PriorityLevel>").append(meta.getProperty("priority").trim())
                    .append("</PriorityLevel>");
        }
        if (meta.getProperty("price") != null) {
            // The price is an escaped JSON object inside a JSON string.
            ad.append("<PriceInfo>{\"price\":\"{\\\"value\\\":\\\"")
                    .append(meta.getProperty("price").trim()).append("\\\"}\"}</PriceInfo>");
        }
        return ad.append("<![CDATA[").append(html).append("]]></ad>").toString();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = null;
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/ad/")) {
            lastAdQuery = exchange.getRequestURI().getRawQuery();
        }
        try {
            for (Map.Entry<Pattern, Handler> route : routes.entrySet()) {
                Matcher matcher = route.getKey().matcher(path);
                if (matcher.matches()) {
                    body = route.getValue().handle(matcher);
                    break;
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
