/*
 * Provides static helpers and one shared kind of instance that serves several library interfaces.
 * An instance turns a GIF resource into its raw bytes for Glide and hands ExoPlayer a fixed set of
 * three extractors, but rejects the extractor-output callbacks. The static helpers cover coroutine
 * channel creation, permission and app-op checks, date patterns, table sizing, numeric narrowing,
 * timestamp conversion, keyset reading and small lookups. No helper shares mutable state with
 * another, so they can be called in any order.
 */
package helpers;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.AppOpsManagerCompat;

import app.util.Strings;

import b7.a6_2;
import b7.ad_2;
import b7.y5_2;
import b7.z5_2;
import b7.zc_2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.proto.Keyset;
import com.google.protobuf.ExtensionRegistryLite;

import h7.e3_2;
import h7.u1_2;

import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.channels.ArrayChannel;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedChannel;
import kotlinx.coroutines.channels.LinkedListChannel;
import kotlinx.coroutines.channels.RendezvousChannel;

import n3.g_2;

import v5.g0_2;
import v5.z_2;

import v6.mt0;
import v6.qm1;
import v6.t2_2;
import v6.x2_2;

public class CommonUtils implements u1_2, ResourceTranscoder, z_2, ExtractorOutput, g_2, ExtractorsFactory {
    /**
     * Two separate instances are kept, but the class has no instance fields, so both behave alike.
     */
    public static final CommonUtils primary = new CommonUtils();
    public static final CommonUtils secondary = new CommonUtils();

    public static final qm1 singleCallFactory = new qm1(1);
    public static final mt0 zeroCallFactory = new mt0(0);

    @Override
    public void a(Activity activity) {
    }

    /**
     * seekMap, track and endTracks all throw UnsupportedOperationException, so an instance cannot
     * act as the output of an extractor that reports tracks.
     */
    @Override
    public void seekMap(SeekMap ignored) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // The uri and the header map are ignored, and each call returns a new array from
        // createDefaults.
        return createDefaults();
    }

    @Override
    public TrackOutput track(int id, int type) {
        throw new UnsupportedOperationException();
    }


    @Override
    public Resource transcode(Resource resource, Options options) {
        // The resource must hold a GifDrawable, or the cast throws. The read-only view has its own
        // position, so reading it leaves the decoder's buffer untouched.
        ByteBuffer buffer = ((GifDrawable) resource.get()).state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();
        ByteBufferUtil.SafeArray backingArray = null;
        // The backing array is reused only when the buffer is writable, is backed by an array and
        // covers that whole array from offset 0. In any other case the bytes are copied.
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            backingArray = new ByteBufferUtil.SafeArray(buffer.array(), buffer.arrayOffset(), buffer.limit());
        }
        byte[] array;
        if (backingArray != null && backingArray.offset == 0 && backingArray.limit == backingArray.data.length) {
            array = buffer.array();
        } else {
            // The copy runs from position 0 up to the limit on a further view, so the position of
            // buffer is never changed.
            ByteBuffer copyView = buffer.asReadOnlyBuffer();
            array = new byte[copyView.limit()];
            copyView.position(0);
            copyView.get(array);
        }
        return new BytesResource(array);
    }

    public Extractor[] createDefaults() {
        // Each call builds new extractor objects in this fixed order.
        return new Extractor[]{new x2_2(0), new v6.u1_2(0), new t2_2(0)};
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    // Bits of mask select the defaults for capacity (1) and onBufferOverflow (2).
    public static Channel createChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int mask) {
        // For example, mask 3 forces RENDEZVOUS with SUSPEND, which yields a RendezvousChannel.
        if ((mask & 1) != 0) {
            capacity = Channel.RENDEZVOUS;
        }
        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        // bufferedCapacity stays 1 when BUFFERED is paired with any overflow other than SUSPEND.
        // Only SUSPEND gets the library's default capacity.
        int bufferedCapacity = 1;
        AbstractChannel channel;
        if (capacity != Channel.BUFFERED) {
            if (capacity != Channel.CONFLATED) {
                // RENDEZVOUS with SUSPEND gives a RendezvousChannel, while any other overflow
                // gives a one-slot ArrayChannel. UNLIMITED gives a LinkedListChannel, and capacity
                // 1 with DROP_OLDEST gives a ConflatedChannel. Any other capacity gives an
                // ArrayChannel of that size, so 5 with DROP_LATEST becomes ArrayChannel(5,
                // DROP_LATEST).
                channel = capacity != Channel.RENDEZVOUS
                        ? capacity != Channel.UNLIMITED
                        ? capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST ? new ConflatedChannel<>(onUndeliveredElement) : new ArrayChannel<>(capacity, onBufferOverflow, onUndeliveredElement)
                        : new LinkedListChannel<>(onUndeliveredElement) : onBufferOverflow == BufferOverflow.SUSPEND ? new RendezvousChannel<>(onUndeliveredElement) : new ArrayChannel<>(1, onBufferOverflow, onUndeliveredElement);
            } else {
                // CONFLATED accepts only the default SUSPEND overflow.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                }
                channel = new ConflatedChannel<>(onUndeliveredElement);
            }
        } else {
            if (onBufferOverflow == BufferOverflow.SUSPEND) {
                bufferedCapacity = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
            }
            channel = new ArrayChannel<>(bufferedCapacity, onBufferOverflow, onUndeliveredElement);
        }
        return channel;
    }

    /**
     * Returns PERMISSION_GRANTED or PERMISSION_DENIED, or -2 when the runtime permission is held
     * but its app op is not allowed.
     */
    public static int checkAppOpPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // The permission is checked against this process's own pid and uid.
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        int result = PackageManager.PERMISSION_DENIED;
        if (checkPermission != PackageManager.PERMISSION_DENIED) {
            String permissionToOp = AppOpsManager.permissionToOp(permission);
            // A permission with no matching app op skips the app-op step and counts as granted.
            if (permissionToOp != null) {
                if (packageName == null) {
                    // When the context reports no package name, the first package sharing this uid
                    // is used. If there is none, the result is PERMISSION_DENIED.
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return result;
                    }
                    packageName = packagesForUid[0];
                }
                // isSelf holds when packageName is this context's own package.
                boolean isSelf = android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName);
                int noteProxyOp;
                if (isSelf) {
                    // On API 29 and later, the op is checked first for the calling uid and then
                    // for this uid with the op package name, and both checks must be MODE_ALLOWED.
                    // Older releases note a proxy op instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager appOpsManager = AppOpsManagerCompat.Api29Impl.getSystemService(context);
                        noteProxyOp = AppOpsManagerCompat.Api29Impl.checkOpNoThrow(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName);
                        if (noteProxyOp == AppOpsManager.MODE_ALLOWED) {
                            noteProxyOp = AppOpsManagerCompat.Api29Impl.checkOpNoThrow(appOpsManager, permissionToOp, myUid, AppOpsManagerCompat.Api29Impl.getOpPackageName(context));
                        }
                    } else {
                        noteProxyOp = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
                    }
                } else {
                    noteProxyOp = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
                }
                // Any mode other than MODE_ALLOWED turns an otherwise granted permission into -2.
                if (noteProxyOp != AppOpsManager.MODE_ALLOWED) {
                    return -2;
                }
            }
            result = PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * The patterns are fixed US English forms, not locale-dependent ones, and the FULL and LONG
     * time styles share one pattern. For example, (MEDIUM, SHORT) gives "MMM d, yyyy h:mm a".
     */
    public static DateFormat getDateTimeFormat(int dateStyle, int timeStyle) {
        String datePattern;
        String timePattern;
        StringBuilder sb = new StringBuilder();
        if (dateStyle == DateFormat.FULL) {
            datePattern = "EEEE, MMMM d, yyyy";
        } else if (dateStyle == DateFormat.LONG) {
            datePattern = "MMMM d, yyyy";
        } else if (dateStyle == DateFormat.MEDIUM) {
            datePattern = "MMM d, yyyy";
        } else if (dateStyle == DateFormat.SHORT) {
            datePattern = "M/d/yy";
        } else {
            // A style value that is not one of the four DateFormat constants throws before any
            // pattern is used.
            throw new IllegalArgumentException(Strings.joinWithIndex("Unknown DateFormat style: ", dateStyle, "").toString());
        }
        sb.append(datePattern);
        sb.append(" ");
        if (timeStyle == DateFormat.FULL) {
            timePattern = "h:mm:ss a z";
        } else if (timeStyle == DateFormat.LONG) {
            timePattern = "h:mm:ss a z";
        } else if (timeStyle == DateFormat.MEDIUM) {
            timePattern = "h:mm:ss a";
        } else if (timeStyle == DateFormat.SHORT) {
            timePattern = "h:mm a";
        } else {
            throw new IllegalArgumentException(Strings.joinWithIndex("Unknown DateFormat style: ", timeStyle, "").toString());
        }
        sb.append(timePattern);
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    /**
     * Sizes a hash table so expectedSize entries fit under a 0.75 load factor. For example, 12
     * gives 12/0.75+1 = 17. Values below 3 give expectedSize+1, values from 2^30 give
     * Integer.MAX_VALUE, and negatives are returned unchanged.
     */
    public static final int growCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                return expectedSize + 1;
            }
            if (expectedSize < 1073741824) {
                // The float result is truncated after adding 1, so 3 gives 3/0.75+1 = 5.
                return (int) ((expectedSize / 0.75f) + 1.0f);
            }
            return Integer.MAX_VALUE;
        }
        return expectedSize;
    }

    public static String getGoogleAppId(Context context, String ignored, String packageName) {
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        // An empty packageName means the lookup uses the package name from e3_2.a(context). The
        // result is null when the resource is absent.
        int identifier = resources.getIdentifier("google_app_id", "string", (TextUtils.isEmpty(packageName) ? e3_2.a(context) : packageName));
        String string = null;
        // getIdentifier returns 0 for a missing resource, and in that case getString is never
        // called.
        if (identifier != 0) {
            try {
                string = resources.getString(identifier);
            } catch (Resources.NotFoundException e) {
                // missing resource: fall back to null
            }
        }
        return string;
    }


    /**
     * Removes at most one prefix, preferring "--" over "-". So "--v" and "-v" both give "v", while
     * "---v" gives "-v". A null argument returns null.
     */
    public static String stripDashes(String arg) {
        if (arg == null) {
            return null;
        }
        if (arg.startsWith("--")) {
            return arg.substring(2, arg.length());
        }
        return arg.startsWith("-") ? arg.substring(1, arg.length()) : arg;
    }

    public static final Map singleEntryMap(Map map) {
        // Only the first entry in iteration order is kept. An empty map throws
        // NoSuchElementException, and the result is an immutable single-entry map.
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        requireNonNullWithMessage(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    public static int toIntChecked(long value) {
        // Narrowing and then comparing back catches values outside int range. For example, 2^31
        // narrows to -2^31, which differs from the input, so it throws.
        int narrowed = (int) value;
        if (narrowed == value) {
            return narrowed;
        }
        throw new IllegalArgumentException(String.format("Out of range: %s", Long.valueOf(value)));
    }

    public static y5_2 wrapSerializable(y5_2 supplier) {
        // A supplier already wrapped in a6_2 or z5_2 is returned as is, so repeated calls do not
        // nest wrappers. Otherwise Serializable suppliers go into z5_2 and the rest into a6_2.
        if ((supplier instanceof a6_2) || (supplier instanceof z5_2)) {
            return supplier;
        }
        return supplier instanceof Serializable ? new z5_2(supplier) : new a6_2(supplier);
    }

    // Converts seconds counted from 1904-01-01 to a Date.
    public static Date toDateFromEpoch(long seconds) {
        // Shifting by 2082844800 seconds before scaling to milliseconds maps 2082844800 to
        // Date(0).
        return new Date((seconds + -2082844800L) * 1000L);
    }

    /**
     * Parses a Keyset protobuf from the reader's stream and closes the stream in the finally
     * block, even when parsing throws. The key material is taken as cleartext.
     */
    public static KeysetHandle readKeysetHandle(g0_2 reader) throws IOException, GeneralSecurityException {
        Keyset keyset;
        try {
            keyset = Keyset.parseFrom(reader.inputStream, ExtensionRegistryLite.getEmptyRegistry());
        } finally {
            reader.inputStream.close();
        }
        // fromKeyset throws GeneralSecurityException for a keyset it rejects.
        return CleartextKeysetHandle.fromKeyset(keyset);
    }

    /**
     * Returns the values entry at the first index where keys matches key, with null matching
     * null. Entries past the shorter array's length are ignored, and no match gives null.
     */
    public static String findMappedValue(String key, String[] keys, String[] values) {
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String candidate = keys[i];
            if ((key == null && candidate == null) || (key != null && key.equals(candidate))) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Throws IllegalArgumentException, not NullPointerException, so callers catching one will not
     * catch the other.
     */
    public static void requireNonNullWithMessage(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }


    public static void requireInitialized(Object value, Class type) {
        if (value == null) {
            // For a class with no canonical name, String.valueOf turns null into "null", which
            // gives "null must be set".
            throw new IllegalStateException(String.valueOf(type.getCanonicalName()).concat(" must be set"));
        }
    }

    public static boolean isOneByteUtf8(byte b) {
        // UTF-8 single-byte characters are 0x00 to 0x7F, which are exactly the non-negative values
        // of a signed Java byte.
        return b >= 0;
    }

    public static boolean isNotContinuationByte(byte b) {
        // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so any byte above -65
        // is not a continuation byte.
        return b > -65;
    }

    @Override
    public Object zza_4() {
        return ((ad_2) zc_2.y.x.zza_3()).zza();
    }
}
