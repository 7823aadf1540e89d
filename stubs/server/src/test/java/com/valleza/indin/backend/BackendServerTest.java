package com.valleza.indin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in backend answers the app's host through a proxy, from its seeded state. */
public class BackendServerTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loginOpensASessionThatReadsTheUsersConfig() throws Exception {
        assertEquals(-100, post("/mydataconfig", "{\"token\":\"none\"}").get("ret").getAsInt());
        assertEquals(1, post("/login", "{\"phone\":\"9876500001\",\"pwd\":\"wrong\"}").get("ret").getAsInt());

        JsonObject login = post("/login", "{\"phone\":\"9876500001\",\"pwd\":\"secret1\"}");
        assertEquals(0, login.get("ret").getAsInt());
        String token = login.get("token").getAsString();
        long userId = login.get("user_id").getAsLong();

        JsonObject config = post("/mydataconfig", "{\"token\":\"" + token + "\",\"user_id\":" + userId + "}");
        assertEquals(0, config.get("ret").getAsInt());
        assertEquals(300, config.getAsJsonObject("finance").get("fcoin").getAsInt());
        assertEquals(1, config.getAsJsonObject("userinfo").get("vip_level").getAsInt());
        assertNotNull(config.getAsJsonObject("talk_config"));
    }

    private JsonObject post(String path, String json) throws Exception {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort()));
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example" + path).openConnection(proxy);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("jsonData=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
