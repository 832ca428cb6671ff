// Stand-in for the shop's servers: djl's mobile API (www.shop.example / www.mall.example, http and
// https), crm's Shop/* API and Api.php/Api/getPSOrderList. One in-memory state, loaded from seed
// JSON, answers every call; writes change what later reads return. It runs on okhttp's
// MockWebServer and is reached through the JVM proxy settings, so no app code names this machine.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public class ShopServer extends Dispatcher {
    private static HeldCertificate ca;
    private static File trustStore;

    final JsonObject state;
    final DjlApi djl;
    final CrmApi crm;
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    public ShopServer(String seedJson) {
        state = new JsonParser().parse(seedJson).getAsJsonObject();
        djl = new DjlApi(this, obj(state, "djl"));
        crm = new CrmApi(this, obj(state, "crm"));
    }

    /** Starts both servers and points the JVM's http and https proxies at them. */
    public ShopServer start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        synchronized (ShopServer.class) {
            if (ca == null) {
                ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("stand-in CA").build();
                try {
                    KeyStore ks = KeyStore.getInstance("PKCS12");
                    ks.load(null, null);
                    ks.setCertificateEntry("ca", ca.certificate());
                    trustStore = File.createTempFile("standin-ca", ".p12");
                    trustStore.deleteOnExit();
                    try (FileOutputStream out = new FileOutputStream(trustStore)) {
                        ks.store(out, "changeit".toCharArray());
                    }
                } catch (Exception e) {
                    throw new IOException(e);
                }
                System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
                System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            }
        }
        HeldCertificate cert = new HeldCertificate.Builder().signedBy(ca)
                .addSubjectAlternativeName("www.shop.example").addSubjectAlternativeName("www.mall.example").build();
        HandshakeCertificates serverCerts = new HandshakeCertificates.Builder().heldCertificate(cert).build();
        https.useHttps(serverCerts.sslSocketFactory(), true);
        http.setDispatcher(this);
        https.setDispatcher(this);
        http.start();
        https.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(https.getPort()));
        return this;
    }

    public void stop() throws IOException {
        http.shutdown();
        https.shutdown();
    }

    public Map<String, byte[]> files() {
        return files;
    }

    public JsonObject state() {
        return state;
    }

    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if ("CONNECT".equals(request.getMethod())) {
            return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
        }
        String path = request.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.parse(path.startsWith("/") ? "http://localhost" + path : path);
        Buffer body = request.getBody();
        byte[] bytes = body.readByteArray();
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(bytes), params);
        }
        try {
            synchronized (this) {
                String p = url.encodedPath();
                if (p.startsWith("/files/")) {
                    byte[] file = files.get(p.substring(7));
                    return file == null ? new MockResponse().setResponseCode(404) : png(file);
                }
                if (p.startsWith("/img/")) return png(image(p.substring(5), null));
                if (p.endsWith("/mobile/index.php")) {
                    if ("seccode".equals(params.get("act")) && "makecode".equals(params.get("op"))) {
                        return png(image("captcha", djl.captchaText(params.get("k"))));
                    }
                    return json(djl.handle(params.get("act") + "/" + params.get("op"), params, bytes));
                }
                if (p.startsWith("/Api.php/")) {
                    return json(crm.handle(p.substring(9), params, bytes, type));
                }
            }
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        return new MockResponse().setResponseCode(404);
    }

    private static void parseForm(String form, Map<String, String> params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-store").setBody(body.toString());
    }

    private static MockResponse png(byte[] bytes) {
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
    }

    /** A small PNG: a solid square coloured by its name, with the text drawn on it when given. */
    public static byte[] image(String name, String text) {
        BufferedImage img = new BufferedImage(text == null ? 64 : 96, text == null ? 64 : 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (name.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        if (text != null) {
            g.setColor(Color.BLACK);
            g.drawString(text, 8, 22);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static JsonObject obj(JsonObject parent, String name) {
        if (!parent.has(name)) parent.add(name, new JsonObject());
        return parent.getAsJsonObject(name);
    }
}
