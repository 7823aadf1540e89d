package com.valleza.indin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on the loopback
 * address with in-memory state seeded from seed.json. The app keeps the hosts it names
 * (http://api.example/...); the JVM's proxy settings (http.proxyHost/http.proxyPort) send those
 * requests here, and the server reads the path of the absolute request URI. One handler per path
 * the app calls; an unknown path answers HTTP 404.
 *
 * Start: {@code java -cp backend-stand-in.jar:gson.jar com.valleza.indin.backend.BackendServer [port]}.
 */
public final class BackendServer {
    private final HttpServer server;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        AccountHandlers.register(routes);
        ConfigHandlers.register(routes);
        IMHandlers.register(routes);
        PayHandlers.register(routes);
        RoomHandlers.register(routes);
        LikeHandlers.register(routes);
        VoiceHandlers.register(routes);
        MeHandlers.register(routes);
        NearbyHandlers.register(routes);
        PluginHandlers.register(routes);
        AnalyticsHandlers.register(routes);
        server.createContext("/", this::serve);
        server.createContext("/media/", LikeHandlers::serveMedia);
        server.createContext("/upload/", exchange -> MeHandlers.serveUpload(exchange, state));
    }

    /** Starts a server with the seed state on 127.0.0.1 and this port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer backend = new BackendServer(http, State.fromSeed());
        http.start();
        return backend;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public State getState() {
        return state;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange.getRequestURI(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), exchange.getRequestBody());
            Handler handler = routes.get(request.path);
            int status = 200;
            JsonObject answer;
            if (handler == null) {
                status = 404;
                answer = Answers.error(404, "no such path: " + request.path);
            } else {
                synchronized (state) {
                    answer = handler.handle(request, state);
                }
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on 127.0.0.1:" + backend.getPort()
                + " (point http.proxyHost/http.proxyPort at it)");
    }
}
