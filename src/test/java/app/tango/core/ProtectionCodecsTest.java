package app.tango.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtectionCodecsTest {
    private static CacheKey item(String key, int gen, String... resources) {
        return new CacheKey(Label.of(key), Arrays.asList(resources), gen);
    }

    // Payload items and specs become positional JSON arrays.
    @Test
    public void payloadSpecAndItemsBecomePositionalJsonArrays() {
        assertEquals("[\"k\",[\"a\",\"b\"],7]", Telemetry.buildPayload(item("k", 7, "a", "b")).toString());
        Map<String, String> attributes = new LinkedHashMap<>();
        attributes.put("lang", "de");
        PayloadSpec spec = new PayloadSpec(3, 4, true, false, true, Label.of("owner"), "title", attributes,
                Label.of(Collections.singletonList(item("k", 7, "a"))), "label");
        assertEquals("[3,4,5,\"title\",{\"lang\":\"de\"},[[\"k\",[\"a\"],7]],\"owner\",\"label\"]",
                JsonPayloads.buildPayload(0, 0, -1, 0, new Object[] {spec}, 0, 2).toString());
    }

    // The cache entry's JSON keys are hidden strings, so the round trip stops there.
    @Test
    public void cacheRoundTripStopsAtTheHiddenKeys() {
        CpuTimeCounter[] stored = new CpuTimeCounter[1];
        PayloadHandler handler = new PayloadHandler(() -> null, value -> stored[0] = (CpuTimeCounter) value);
        ResponseEnvelope envelope = new ResponseEnvelope("token", 200, Label.of(5), Label.empty());
        IllegalStateException thrown = assertThrows(IllegalStateException.class,
                () -> handler.accept(new CpuTimeCounter(envelope, 1234L)));
        assertTrue(thrown.getMessage().startsWith("hidden string:"));
        assertEquals(null, stored[0]);
    }

    // A counter snapshot becomes a JSON object of name to count.
    @Test
    public void counterSnapshotBecomesJsonObject() {
        Map<CounterKey, Long> counters = new LinkedHashMap<>();
        counters.put(new CounterKey("fetches"), 3L);
        counters.put(new CounterKey("errors"), 0L);
        CounterSnapshot snapshot = () -> counters;
        JSONObject json = (JSONObject) EntryJson.dispatch(0, new Object[] {snapshot}, 0, 0, -1, 2, 0);
        assertEquals("{\"fetches\":3,\"errors\":0}", json.toString());
    }

    // Base64, hex, digests and byte packing.
    @Test
    public void encodingHelpersRoundTrip() {
        byte[] data = {(byte) 0xfb, (byte) 0xff, 0x00, 0x41};
        String encoded = Base64Codec.encodeUrl(data);
        assertEquals("-_8AQQ==", encoded);
        assertEquals("fbff0041", HexEncoder.toHex(data));
        assertArrayEquals(data, Base64Codec.decodeUrl(encoded));
        assertThrows(InvalidEncodingException.class, () -> Base64Codec.decodeUrl("*not base64*"));
        byte[] packed = new byte[4];
        ByteDecoder.dispatch(0, new Object[] {0x01020304, packed, 0}, 0, 0, 1, 0, 1);
        assertEquals("04030201", HexEncoder.toHex(packed));
        assertEquals(0x01020304, ByteDecoder.dispatch(0, new Object[] {packed, 0}, 0, 0, 0, 0, 1));
        // SHA-256 of the sorted values "a" then "b".
        assertEquals("fb8e20fc2e4c3f248c60c39bd652f3c1347298bb977b8b4d5903b85055620603",
                HexEncoder.toHex(DigestUtils.digest(DigestProvider.DEFAULT, new java.util.TreeSet<>(Arrays.asList("b", "a")))));
    }

    // The block routine and the decrypting stream.
    @Test
    public void blockRoutineAndDecryptingStream() throws Exception {
        int[] p = new int[18];
        int[][] s = new int[4][256];
        java.util.Random random = new java.util.Random(7);
        for (int i = 0; i < p.length; i++) p[i] = random.nextInt();
        for (int[] box : s) for (int i = 0; i < 256; i++) box[i] = random.nextInt();
        int[] sealed = new int[2];
        BlockCipher.processBlock(0x12345678, 0x9abcdef0, false, 16, p, s, sealed);
        int[] opened = new int[2];
        BlockCipher.processBlock(sealed[0], sealed[1], true, 16, p, s, opened);
        assertTrue(sealed[0] != 0x12345678);
        assertArrayEquals(new int[] {0x12345678, 0x9abcdef0}, opened);
        // With empty S-boxes the rounds only fold in the subkeys: encrypting (0, 0) with the schedule
        // in order gives the odd subkeys' XOR on the left and the even ones' on the right.
        int[] bits = new int[18];
        for (int i = 0; i < bits.length; i++) bits[i] = 1 << i;
        int[] folded = new int[2];
        BlockCipher.processBlock(0, 0, false, 16, bits, new int[4][256], folded);
        assertArrayEquals(new int[] {0x2AAAA, 0x15555}, folded);
        // A multiply-with-carry step: the new word and its carry come from the same product.
        long[] state = {5, 0, 0, 7};
        long[] carry = new long[4];
        RandomState.update(state, carry, 0);
        assertArrayEquals(new long[] {2147480837L, 4}, new long[] {state[3], carry[3]});

        byte[] keyStream = new byte[16];
        new DecryptingInputStream(new ByteArrayInputStream(new byte[24]), 11, 22, (short) 8, 33, 44).read(keyStream);
        // Twelve bytes of text, then four bytes of padding that name their count.
        byte[] padded = Arrays.copyOf("protect data".getBytes(StandardCharsets.UTF_8), 16);
        Arrays.fill(padded, 12, 16, (byte) 4);
        byte[] cipher = new byte[16];
        for (int i = 0; i < 16; i++) cipher[i] = (byte) (padded[i] ^ keyStream[i]);
        byte[] plain = new byte[32];
        int n = new DecryptingInputStream(new ByteArrayInputStream(cipher), 11, 22, (short) 8, 33, 44).read(plain);
        assertEquals("protect data", new String(plain, 0, n, StandardCharsets.UTF_8));
    }
}
