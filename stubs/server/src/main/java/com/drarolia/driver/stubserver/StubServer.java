// Stand-in for the app's backend: plain JSON over HTTP on 127.0.0.1, state in memory, seeded from stubserver/seed.json.
package com.drarolia.driver.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer http;
    private static ExecutorService pool;
    private static Backend backend;

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /** Starts the server on a free port with fresh seeded state (a running one is stopped first); returns its base URL. */
    public static String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        stop();
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IOException("stubserver/seed.json is not on the class path");
            backend = new Backend(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", StubServer::handle);
        http.start();
        return baseUrl();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public static synchronized String baseUrl() {
        return http == null ? null : "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code issued for a phone number (what the SMS gateway would have delivered) and not used yet, or null. */
    public static String lastSmsCode(String phone) {
        Backend b = backend;
        return b == null ? null : b.smsCode(phone);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().toString().replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("[?#].*", "");
            while (path.startsWith("/")) path = path.substring(1);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/";
            if (path.startsWith("api1/")) {
                api(ex, path, base);
            } else {
                file(ex, path);
            }
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String path, String base) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject reply = new JsonObject();
        String json;
        Backend b = backend;
        synchronized (b) { // the reply holds live state objects: write it out before another request changes them
            try {
                JsonObject q = body.isEmpty() ? new JsonObject() : GSON.fromJson(body, JsonObject.class);
                JsonElement result = b.call(path, q, base);
                reply.addProperty("retCode", 0);
                reply.addProperty("errMsg", "");
                if (result != null) reply.add("result", result);
            } catch (Backend.Fail f) {
                reply.addProperty("retCode", f.code);
                reply.addProperty("errMsg", f.getMessage());
            } catch (RuntimeException e) {
                System.err.println("stub server: " + path + ": " + e);
                reply.addProperty("retCode", -1500);
                reply.addProperty("errMsg", "服务器内部错误");
            }
            reply.addProperty("timestamp", System.currentTimeMillis());
            json = GSON.toJson(reply);
        }
        send(ex, 200, "application/json;charset=UTF-8", json.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    /** Pictures, pages and the update package that the data points at. */
    private static void file(HttpExchange ex, String path) throws IOException {
        Backend b = backend;
        JsonObject latest = b.latest();
        byte[] data = null;
        String type = "image/png";
        if (path.equals("static/popup.png")) {
            data = Images.poster();
        } else if (path.matches("qrcode/[0-9a-f]+\\.png")) {
            data = Images.code(path);
        } else if (path.startsWith("static/") && b.page(path.substring(7)) != null) {
            data = b.page(path.substring(7)).getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=UTF-8";
        } else if (path.equals("download/" + Backend.str(latest, "file"))) {
            data = Images.updatePackage(Backend.str(latest, "version"), Backend.str(latest, "description"));
            type = "application/vnd.android.package-archive";
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] r = range.substring(6).split("-", -1);
            int from = Integer.parseInt(r[0]), to = r[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(r[1]), data.length - 1);
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(data, from, part, 0, part.length);
            send(ex, 206, type, part);
            return;
        }
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
        ex.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
