/*
 * The token fetch CachedFetcher runs. Given the cached envelope (if any) it POSTs one request to the
 * endpoint: a JSON body holding the request codec's bytes of (previous token, device record and
 * query) in Base64url and, when a sensor session is kept, its latest snapshot. A 2xx answer is read
 * with PayloadJson into a ResponseEnvelope and returned as a Credential stamped with the clock. On
 * any other answer or an I/O failure the debug-key fallback, when given, becomes the token;
 * otherwise the failure is returned. Failures other than I/O are also reported to onError.
 */
package app.tango.core;

import java.io.IOException;
import java.net.URL;
import java.util.Base64;
import java.util.Collections;

import org.json.JSONObject;

final class ConfigFetcher {
    private ConfigFetcher() {}

    static CollectionMapper create(Transformer transport, URL endpoint, BinaryFunction codec, CollectionMapper sessionJson,
            Provider clock, Consumer2 onError, Label fallback, Provider deviceInfo, Label session) {
        return cached -> {
            long now = (Long) clock.get();
            try {
                Label previous = (Label) cached;
                String token = previous.isPresent() ? ((ResponseEnvelope) previous.get()).text : "";
                QueryKey query = new QueryKey("https".equals(endpoint.getProtocol()), previous.isPresent(),
                        session.isPresent(), fallback.isPresent(), endpoint.getPort(), Label.empty(), Label.empty(),
                        Label.empty(), Label.of(endpoint.getHost()), Label.empty(), new AppIdentity[0], Label.empty(),
                        Label.of(now), Label.empty(), endpoint.getPath());
                byte[] bytes = (byte[]) codec.apply(new StartException(token),
                        new ConnectionKey((PayloadSpec) deviceInfo.get(), query));
                JSONObject body = new JSONObject().put("device", Base64.getUrlEncoder().encodeToString(bytes));
                if (session.isPresent()) {
                    Object snapshot = SessionKeeper.dispatch(0, 0, 0, 0, new Object[0], 0, 0);
                    body.put("session", sessionJson.apply(new ValueWrapper(Label.of(snapshot))));
                }
                CacheKey2 response = (CacheKey2) transport.apply(ApiRequest.of(endpoint,
                        Collections.singletonMap("Content-Type", "application/json"), body.toString()));
                if (!response.enabled) {
                    return failure(new IOException("HTTP " + response.limit), fallback, now);
                }
                ResponseEnvelope envelope = PayloadJson.fromJson(new JSONObject(response.url));
                return Outcome.of(ResponseEnvelope.dispatch(0, 0, 0, 2, 0, 0, new Object[]{envelope, now}));
            } catch (Exception e) {
                // The transport throws IOException unchecked.
                if (e instanceof IOException) {
                    return failure((IOException) e, fallback, now);
                }
                onError.accept(String.valueOf(e));
                return Outcome.error(ResponseEvent.from(e, now));
            }
        };
    }

    private static Outcome failure(IOException cause, Label fallback, long now) {
        if (fallback.isPresent()) {
            ResponseEnvelope debug = new ResponseEnvelope(((StringWrapper) fallback.get()).value, 0,
                    Label.empty(), Label.empty());
            return Outcome.of(new Credential(debug, now, 0L, 0L));
        }
        return Outcome.error(ResponseEvent.from(cause, now));
    }
}
