/*
 * Runs HttpRequestExecutor's default factory against a JDK HttpServer on loopback and checks the
 * CacheKey2 it returns. The /token handler records the method, X-App header and body it received
 * into seen and replies 201 with a JSON body and an X-Reply header; /moved answers 302 pointing to
 * /token, and /missing answers 404 with a body. Each test gets a fresh server from setUp, stopped
 * in tearDown.
 */
package app.tango.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestExecutorTest {
    private HttpServer server;
    private String seen;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress when building
        // URLs.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/token", exchange -> {
            byte[] in;
            try (InputStream body = exchange.getRequestBody()) {
                in = body.readAllBytes();
            }
            seen = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-App") + " "
                    + new String(in, StandardCharsets.UTF_8);
            byte[] out = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Reply", "yes");
            exchange.sendResponseHeaders(201, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().add("Location", "/token");
            // A length of -1 sends the headers with no body.
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            byte[] out = "gone".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private URL url(String path) throws Exception {
        return new URL("http", server.getAddress().getHostString(), server.getAddress().getPort(), path);
    }

    private CacheKey2 send(ApiRequest request) {
        // The factory's result is cast to CacheKey2, whose fields the tests read directly.
        return (CacheKey2) HttpRequestExecutor.getDefaultFactory().apply(request);
    }

    @Test
    public void tokenRequestIsPostedAndTheResponseCaptured() throws Exception {
        CacheKey2 response = send(ApiRequest.of(url("/token"), Collections.singletonMap("X-App", "t"), "body-1"));
        assertEquals("POST t body-1", seen);
        // Here limit holds the status code, enabled is true, and url holds the response body text.
        assertEquals(201, response.limit);
        assertTrue(response.enabled);
        // The key is looked up as X-reply, the spelling the JDK server's Headers gives to the
        // added X-Reply.
        assertEquals(List.of("yes"), ((Map) response.headers).get("X-reply"));
        assertFalse(response.query.isPresent());
        assertEquals("{\"ok\":true}", response.url);
    }

    @Test
    public void requestWithoutTokenIsAPlainGet() throws Exception {
        send(ApiRequest.withDefaults(url("/token"), Collections.singletonMap("X-App", "g")));
        // withDefaults gives no body, so the request is a GET and the recorded line ends with the
        // space before the empty body.
        assertEquals("GET g ", seen);
    }

    @Test
    public void redirectsAreNotFollowedAndErrorBodiesAreRead() throws Exception {
        CacheKey2 moved = send(ApiRequest.withDefaults(url("/moved"), Collections.emptyMap()));
        // The 302 comes back as it is, so the redirect to /token is not followed and enabled is
        // false.
        assertEquals(302, moved.limit);
        assertFalse(moved.enabled);
        CacheKey2 missing = send(ApiRequest.withDefaults(url("/missing"), Collections.emptyMap()));
        assertEquals(404, missing.limit);
        // The 404 body is still read into url.
        assertEquals("gone", missing.url);
    }

    @Test
    public void cachedFetcherStopsAtItsHiddenStrings() throws Exception {
        // A static initializer run during create throws, so the error arrives as
        // ExceptionInInitializerError; the cause's message is also passed as the assertion message
        // so a mismatch shows it.
        ExceptionInInitializerError e = assertThrows(ExceptionInInitializerError.class,
                () -> CachedFetcher.create(RuntimeEnvironment.getApplication(), url("/"), Label.empty(), false));
        assertTrue(e.getCause().getMessage(), e.getCause().getMessage().startsWith("hidden string: ReflectionCache.resolve"));
    }
}
