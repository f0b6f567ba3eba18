// Stand-in for the share-link parse API (not reachable here), a program of its own:
// `java stubs/EeApiServer.java [port]`, on 127.0.0.1:8787 by default (EeApiUtils.apiUrl).
// GET /api?url=<share text> fetches the first link in the text and answers from that page in EeApiEntity's
// JSON: og:title (or <title>), og:image as the cover, og:video as the url, or, without a video, its <img>
// sources as images. A text without a link, or a page it cannot read, gets another code and the reason in data.title.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class EeApiServer {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8787), 0);
        server.createContext("/api", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            byte[] body = parse(query == null ? "" : URLDecoder.decode(query.replaceFirst("^url=", ""), UTF_8)).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    static String parse(String text) {
        Matcher link = Pattern.compile("https?://[^\\s\"<>]+").matcher(text);
        if (!link.find()) return answer(400, "请输入短视频分享链接", "", "", null);
        try {
            URL url = new URL(link.group());
            String page = new String(url.openStream().readAllBytes(), UTF_8);
            String title = find(page, "<meta[^>]+property=\"og:title\"[^>]+content=\"([^\"]*)\"|<title>([^<]*)</title>");
            String cover = find(page, "<meta[^>]+property=\"og:image\"[^>]+content=\"([^\"]*)\"");
            String video = find(page, "<meta[^>]+property=\"og:video\"[^>]+content=\"([^\"]*)\"");
            List<String> images = new ArrayList<>();
            for (Matcher img = Pattern.compile("<img[^>]+src=\"([^\"]+)\"").matcher(page); img.find(); ) {
                images.add(new URL(url, img.group(1)).toString());
            }
            if (video != null) return answer(200, title, cover == null ? "" : new URL(url, cover).toString(), new URL(url, video).toString(), null);
            if (images.isEmpty()) return answer(404, "该链接中没有视频或图片", "", "", null);
            return answer(200, title, cover == null ? images.get(0) : new URL(url, cover).toString(), "", images);
        } catch (Exception e) {
            return answer(500, "链接无法解析：" + e, "", "", null);
        }
    }

    static String find(String page, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(page);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(m.groupCount())) : null;
    }

    static String answer(int code, String title, String cover, String url, List<String> images) {
        List<String> quoted = new ArrayList<>();
        if (images != null) images.forEach(image -> quoted.add(json(image)));
        return "{\"code\":" + code + ",\"msg\":" + json(code == 200 ? "ok" : title) + ",\"status\":" + (code == 200 ? 1 : 0)
                + ",\"type\":" + json(images != null ? "image" : "video") + ",\"data\":{\"title\":" + json(title) + ",\"cover\":"
                + json(cover) + ",\"url\":" + json(url) + ",\"images\":" + (images == null ? "null" : quoted.toString()) + "}}";
    }

    static String json(String text) {
        return "\"" + (text == null ? "" : text).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
