// Stand-in for the share-link parse API: `java stubs/EeApiServer.java [port]` (8787, EeApiUtils.apiUrl). GET
// /api?url=<share text> answers from the linked page's og:title, og:image, og:video or <img>s, as EeApiEntity.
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
            byte[] body = parse(URLDecoder.decode(query == null ? "" : query.replaceFirst("^url=", ""), UTF_8)).getBytes(UTF_8);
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
            String title = find(page, "og:title\"[^>]+content=\"([^\"]*)|<title>([^<]*)");
            String cover = find(page, "og:image\"[^>]+content=\"([^\"]*)"), video = find(page, "og:video\"[^>]+content=\"([^\"]*)");
            List<String> images = new ArrayList<>();
            for (Matcher img = Pattern.compile("<img[^>]+src=\"([^\"]+)").matcher(page); img.find(); ) images.add(json(new URL(url, img.group(1))));
            if (video == null && images.isEmpty()) return answer(404, "该链接中没有视频或图片", "", "", null);
            cover = cover != null ? json(new URL(url, cover)) : images.isEmpty() ? "\"\"" : images.get(0);
            return video != null ? answer(200, title, cover, json(new URL(url, video)), null) : answer(200, title, cover, "\"\"", images);
        } catch (Exception e) {
            return answer(500, "链接无法解析：" + e, "", "", null);
        }
    }

    static String find(String page, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(page);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    /** cover, url and images come as JSON already. */
    static String answer(int code, String title, String cover, String url, List<String> images) {
        return "{\"code\":" + code + ",\"msg\":" + json(code == 200 ? "ok" : title) + ",\"status\":" + (code == 200 ? 1 : 0)
                + ",\"type\":" + json(images == null ? "video" : "image") + ",\"data\":{\"title\":" + json(title) + ",\"cover\":"
                + (cover.isEmpty() ? "\"\"" : cover) + ",\"url\":" + (url.isEmpty() ? "\"\"" : url) + ",\"images\":" + images + "}}";
    }

    static String json(Object text) {
        return "\"" + String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
