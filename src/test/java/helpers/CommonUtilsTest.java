/*
 * Checks CommonUtils' static helpers and its primary and secondary instances, each test pinning
 * results for chosen inputs. It covers an extractor factory, GIF byte transcoding, the kinds of
 * channel built for each capacity and overflow pair, permission checks, date format patterns,
 * small string, map and number helpers, serializable wrapping and keyset reading. Several tests
 * use reflection or Robolectric shadows to see which concrete object was built or what state it
 * holds.
 */
package helpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.net.Uri;
import android.os.Process;

import b7.a6_2;
import b7.y5_2;
import b7.z5_2;
import b7.zc_2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.crypto.tink.BinaryKeysetWriter;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.AbstractSendChannel;
import kotlinx.coroutines.channels.ArrayChannel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedChannel;
import kotlinx.coroutines.channels.LinkedListChannel;
import kotlinx.coroutines.channels.RendezvousChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import v5.g0_2;
import v6.t2_2;
import v6.u1_2;
import v6.x2_2;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void extractorsFactoryAndPlaceholderOutput() {
        // The factory returns three extractors in a fixed order. The same object also serves as an
        // output whose seekMap, track and endTracks throw UnsupportedOperationException.
        Extractor[] extractors = CommonUtils.primary.createExtractors(Uri.parse("file:///a.mp4"), Collections.emptyMap());
        assertEquals(3, extractors.length);
        assertTrue(extractors[0] instanceof x2_2);
        assertTrue(extractors[1] instanceof u1_2);
        assertTrue(extractors[2] instanceof t2_2);
        assertThrows(UnsupportedOperationException.class, () -> CommonUtils.primary.seekMap(null));
        assertThrows(UnsupportedOperationException.class, () -> CommonUtils.primary.track(0, 1));
        assertThrows(UnsupportedOperationException.class, CommonUtils.primary::endTracks);
        CommonUtils.primary.a(null);
    }

    @Test
    public void gifBytesUpToTheLimit() {
        // Only bytes from index 0 up to the limit are copied, whatever the position. The buffer's
        // position is left at 2 afterwards.
        ByteBuffer data = ByteBuffer.wrap(new byte[]{'G', 'I', 'F', '8', '9'});
        data.limit(4);
        data.position(2);
        Object bytes = CommonUtils.primary.transcode(() -> new GifDrawable(data), new Options()).get();
        assertArrayEquals(new byte[]{'G', 'I', 'F', '8'}, (byte[]) bytes);
        assertEquals(2, data.position());
    }

    @Test
    public void createChannelPicksTheKind() throws Exception {
        // Capacity 0 with SUSPEND gives a rendezvous channel. With a last argument of 3, capacity
        // 5 with DROP_LATEST gives one too.
        assertTrue(CommonUtils.createChannel(0, BufferOverflow.SUSPEND, null, 0) instanceof RendezvousChannel);
        assertTrue(CommonUtils.createChannel(5, BufferOverflow.DROP_LATEST, null, 3) instanceof RendezvousChannel);
        // RENDEZVOUS with DROP_OLDEST becomes a one-slot array channel. CONFLATED with SUSPEND, or
        // 1 with DROP_OLDEST, gives a conflated channel. UNLIMITED gives a linked-list channel.
        assertEquals(1, field(ArrayChannel.class, CommonUtils.createChannel(0, BufferOverflow.DROP_OLDEST, null, 0), "capacity"));
        assertTrue(CommonUtils.createChannel(-1, BufferOverflow.SUSPEND, null, 0) instanceof ConflatedChannel);
        assertTrue(CommonUtils.createChannel(1, BufferOverflow.DROP_OLDEST, null, 0) instanceof ConflatedChannel);
        assertTrue(CommonUtils.createChannel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null, 0) instanceof LinkedListChannel);
        // BUFFERED gets 64 slots with SUSPEND but only one slot with DROP_LATEST.
        assertEquals(64, field(ArrayChannel.class, CommonUtils.createChannel(-2, BufferOverflow.SUSPEND, null, 0), "capacity"));
        assertEquals(1, field(ArrayChannel.class, CommonUtils.createChannel(-2, BufferOverflow.DROP_LATEST, null, 0), "capacity"));
        Function1 onUndelivered = element -> null;
        // A plain capacity keeps its size, its overflow policy and the undelivered-element
        // callback. The callback also reaches a rendezvous channel.
        Channel array = CommonUtils.createChannel(8, BufferOverflow.DROP_LATEST, onUndelivered, 0);
        assertEquals(8, field(ArrayChannel.class, array, "capacity"));
        assertSame(BufferOverflow.DROP_LATEST, field(ArrayChannel.class, array, "onBufferOverflow"));
        assertSame(onUndelivered, field(AbstractSendChannel.class, array, "onUndeliveredElement"));
        assertSame(onUndelivered, field(AbstractSendChannel.class,
                CommonUtils.createChannel(0, BufferOverflow.SUSPEND, onUndelivered, 0), "onUndeliveredElement"));
        // CONFLATED together with DROP_OLDEST is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.createChannel(-1, BufferOverflow.DROP_OLDEST, null, 0));
    }

    /**
     * Reads a private field from the class that declares it, which may be a superclass of the
     * channel's own class.
     */
    private static Object field(Class<?> owner, Object channel, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(channel);
    }

    @Test
    public void checkAppOpPermission() {
        String permission = Manifest.permission.CAMERA;
        // The result is -1 while the permission is missing and 0 once it is granted. It is -2 when
        // the matching app op is set to ignored, even though the permission is granted.
        assertEquals(-1, CommonUtils.checkAppOpPermission(app, permission));
        Shadows.shadowOf(app).grantPermissions(permission);
        assertEquals(0, CommonUtils.checkAppOpPermission(app, permission));
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_CAMERA,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, CommonUtils.checkAppOpPermission(app, permission));
    }

    @Test
    public void dateTimeFormatPatterns() {
        // The first argument picks the date style and the second the time style, from FULL (0) to
        // SHORT (3) as in java.text.DateFormat. 4 and -1 are refused.
        assertEquals("EEEE, MMMM d, yyyy h:mm:ss a z", pattern(0, 0));
        assertEquals("MMMM d, yyyy h:mm:ss a z", pattern(1, 1));
        assertEquals("MMM d, yyyy h:mm a", pattern(2, 3));
        assertEquals("M/d/yy h:mm:ss a", pattern(3, 2));
        assertEquals("Unknown DateFormat style: 4",
                assertThrows(IllegalArgumentException.class, () -> CommonUtils.getDateTimeFormat(4, 0)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.getDateTimeFormat(0, -1));
    }

    private static String pattern(int date, int time) {
        return ((java.text.SimpleDateFormat) CommonUtils.getDateTimeFormat(date, time)).toPattern();
    }

    @Test
    public void googleAppIdFromThePackage() {
        String id = "1:000000000000:android:0000000000000000";
        // An empty package name and the app's own package give the same id. The package "android"
        // gives null.
        assertEquals(id, CommonUtils.getGoogleAppId(app, null, ""));
        assertEquals(id, CommonUtils.getGoogleAppId(app, null, app.getPackageName()));
        assertNull(CommonUtils.getGoogleAppId(app, null, "android"));
    }

    @Test
    public void smallHelpers() {
        // Exactly two leading dashes are removed: --x gives x and ---x gives -x. null passes
        // through.
        assertEquals("x", CommonUtils.stripDashes("--x"));
        assertEquals("-x", CommonUtils.stripDashes("---x"));
        assertNull(CommonUtils.stripDashes(null));
        // The key is found in the first array and the value at the same index is returned. null
        // matches a null entry. An index past the end of the values array gives null.
        assertEquals("2", CommonUtils.findMappedValue(null, new String[]{"a", null}, new String[]{"1", "2"}));
        assertNull(CommonUtils.findMappedValue("c", new String[]{"a", "c"}, new String[]{"1"}));
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("k", 1);
        map.put("j", 2);
        // Only the first entry in iteration order is kept.
        assertEquals(Collections.singletonMap("k", 1), CommonUtils.singleEntryMap(map));
        // A long is converted when it fits in an int. 2^31 is out of range and throws with the
        // value in the message.
        assertEquals(Integer.MIN_VALUE, CommonUtils.toIntChecked(Integer.MIN_VALUE));
        assertEquals("Out of range: 2147483648",
                assertThrows(IllegalArgumentException.class, () -> CommonUtils.toIntChecked(1L << 31)).getMessage());
        // Growth examples: 12 gives 17, and -5 comes back unchanged.
        assertEquals(17, CommonUtils.growCapacity(12));
        assertEquals(-5, CommonUtils.growCapacity(-5));
        // 2082844800 seconds convert to Date(0).
        assertEquals(new Date(0), CommonUtils.toDateFromEpoch(2082844800L));
        // Bytes up to 0x7F are single-byte UTF-8. 0xBF has the 10xxxxxx continuation pattern, and
        // 0xC3 does not.
        assertTrue(CommonUtils.isOneByteUtf8((byte) 0x7F));
        assertFalse(CommonUtils.isOneByteUtf8((byte) 0x80));
        assertFalse(CommonUtils.isNotContinuationByte((byte) 0xBF));
        assertTrue(CommonUtils.isNotContinuationByte((byte) 0xC3));
        // A null value throws IllegalArgumentException. requireInitialized instead throws
        // IllegalStateException naming the missing class.
        assertThrows(IllegalArgumentException.class, () -> CommonUtils.requireNonNullWithMessage(null, "m"));
        assertEquals("java.lang.String must be set",
                assertThrows(IllegalStateException.class, () -> CommonUtils.requireInitialized(null, String.class)).getMessage());
    }

    /**
     * Combines y5_2 with Serializable, so a lambda of this type takes the serializable path in
     * wrapSerializable.
     */
    interface SerializableSupplier extends y5_2, Serializable {
    }

    @Test
    public void wrapSerializableKeepsKindAndCallsOnce() {
        int[] calls = {0};
        // The wrapped lambda runs on the first zza only, and later calls return the same result.
        // Wrapping an already wrapped value returns it as is. A lambda that is not serializable
        // gets the other wrapper type.
        y5_2 wrapped = CommonUtils.wrapSerializable((SerializableSupplier) () -> ++calls[0]);
        assertTrue(wrapped instanceof z5_2);
        assertEquals(1, wrapped.zza());
        assertEquals(1, wrapped.zza());
        assertEquals(1, calls[0]);
        assertSame(wrapped, CommonUtils.wrapSerializable(wrapped));
        assertTrue(CommonUtils.wrapSerializable(() -> "plain") instanceof a6_2);
    }

    @Test
    public void readKeysetHandleReadsTinkKeyset() throws Exception {
        // Registers the AEAD key types, so an AES128_GCM keyset can be generated and read back.
        AeadConfig.register();
        KeysetHandle written = KeysetHandle.generateNew(KeyTemplates.get("AES128_GCM"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CleartextKeysetHandle.write(written, BinaryKeysetWriter.withOutputStream(out));
        boolean[] closed = {false};
        // close is overridden to record that the reader closes the stream when it is done.
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray()) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // The handle read back holds the same keyset as the one written.
        KeysetHandle read = CommonUtils.readKeysetHandle(new g0_2(in));
        assertEquals(CleartextKeysetHandle.getKeyset(written), CleartextKeysetHandle.getKeyset(read));
        assertTrue(closed[0]);
    }

    @Test
    public void zzaReadsTheFlag() {
        // zza_4 returns whatever the flag field holds at the moment of the call, so changing the
        // field changes the next result.
        zc_2.y.x.value = Boolean.TRUE;
        assertEquals(Boolean.TRUE, CommonUtils.secondary.zza_4());
        zc_2.y.x.value = Boolean.FALSE;
        assertEquals(Boolean.FALSE, CommonUtils.secondary.zza_4());
    }
}
