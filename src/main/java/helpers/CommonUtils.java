package helpers;

import a3.w_2;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import app.util.Strings;

import b7.a6_2;
import b7.ad_2;
import b7.y5_2;
import b7.z5_2;
import b7.zc_2;

import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.proto.Keyset;
import com.google.protobuf.ExtensionRegistryLite;

import h7.e3_2;
import h7.u1_2;

import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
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

import m3.d_2;

import n3.g_2;

import v5.g0_2;
import v5.z_2;

import v6.bq2;
import v6.dq2;
import v6.mt0;
import v6.qm1;
import v6.sq2;
import v6.t2_2;
import v6.vq2;
import v6.x2_2;
import v6.zp2;

import y2.h_2;

/**
 * This one class serves several unrelated interfaces; the members it does not support throw
 * UnsupportedOperationException.
 */
public class CommonUtils implements u1_2, d_2, z_2, bq2, g_2, dq2 {
    public static final CommonUtils primary = new CommonUtils();
    public static final CommonUtils secondary = new CommonUtils();

    public static final qm1 singleCallFactory = new qm1(1);
    public static final mt0 zeroCallFactory = new mt0(0);

    @Override
    public void a(Activity activity) {
    }

    @Override
    public void b(sq2 ignored) {
        throw new UnsupportedOperationException();
    }

    @Override
    public zp2[] c(Uri uri, Map map) {
        return createDefaults();
    }

    @Override
    public vq2 d(int i, int i2) {
        throw new UnsupportedOperationException();
    }


    @Override
    public w_2 f(w_2 resource, h_2 options) {
        ByteBuffer asReadOnlyBuffer = ((l3.c_2) resource.get()).x.a.a.b().asReadOnlyBuffer();
        u3.a_2.b_2 byteBufferAsArrayBuffer = null;
        if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
            byteBufferAsArrayBuffer = new u3.a_2.b_2(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit());
        }
        byte[] array;
        // The backing array is reused only if it starts at offset 0 and the limit covers its whole
        // length; otherwise the bytes are copied.
        if (byteBufferAsArrayBuffer != null && byteBufferAsArrayBuffer.a == 0 && byteBufferAsArrayBuffer.b == byteBufferAsArrayBuffer.c.length) {
            array = asReadOnlyBuffer.array();
        } else {
            // The copy reads through a separate view, so moving its position to 0 leaves the
            // source buffer's position unchanged.
            ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
            array = new byte[asReadOnlyBuffer2.limit()];
            ((Buffer) asReadOnlyBuffer2).position(0);
            asReadOnlyBuffer2.get(array);
        }
        return new i3.b_2(array);
    }

    public zp2[] createDefaults() {
        return new zp2[]{new x2_2(0), new v6.u1_2(0), new t2_2(0)};
    }

    @Override
    public void y() {
        throw new UnsupportedOperationException();
    }

    // Bits of mask select the defaults for capacity (1) and onBufferOverflow (2).
    public static Channel createChannel(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int mask) {
        if ((mask & 1) != 0) {
            capacity = Channel.RENDEZVOUS;
        }
        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }
        int bufferedCapacity = 1;
        AbstractChannel channel;
        if (capacity != Channel.BUFFERED) {
            if (capacity != Channel.CONFLATED) {
                channel = capacity != Channel.RENDEZVOUS
                        ? capacity != Channel.UNLIMITED
                        ? capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST ? new ConflatedChannel<>(onUndeliveredElement) : new ArrayChannel<>(capacity, onBufferOverflow, onUndeliveredElement)
                        : new LinkedListChannel<>(onUndeliveredElement) : onBufferOverflow == BufferOverflow.SUSPEND ? new RendezvousChannel<>(onUndeliveredElement) : new ArrayChannel<>(1, onBufferOverflow, onUndeliveredElement);
            } else {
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
     * This returns 0 when granted, -1 when the permission is denied or no package exists for the
     * uid, and -2 when the app op is refused. A permission with no app op returns 0 after the
     * permission check alone.
     */
    public static int checkAppOpPermission(Context context, String str) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(str, myPid, myUid);
        int result = -1;
        if (checkPermission != -1) {
            String permissionToOp = AppOpsManager.permissionToOp(str);
            if (permissionToOp != null) {
                if (packageName == null) {
                    // With no package name, the first package registered for this uid is used.
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return result;
                    }
                    packageName = packagesForUid[0];
                }
                boolean isSelf = android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName);
                int noteProxyOp;
                if (isSelf) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = b0.e_2.c(context);
                        noteProxyOp = b0.e_2.a(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName);
                        // The own-uid check runs only after the calling-uid check has allowed the
                        // op, so either refusal yields -2.
                        if (noteProxyOp == 0) {
                            noteProxyOp = b0.e_2.a(appOpsManager, permissionToOp, myUid, b0.e_2.b(context));
                        }
                    } else {
                        noteProxyOp = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
                    }
                } else {
                    noteProxyOp = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
                }
                if (noteProxyOp != 0) {
                    return -2;
                }
            }
            result = 0;
        }
        return result;
    }

    /**
     * Example: (2, 3) gives "MMM d, yyyy h:mm a". Time styles 0 and 1 share one pattern, and the
     * locale is always US.
     */
    public static DateFormat getDateTimeFormat(int i, int i2) {
        String str;
        String str2;
        StringBuilder sb = new StringBuilder();
        if (i == 0) {
            str = "EEEE, MMMM d, yyyy";
        } else if (i == 1) {
            str = "MMMM d, yyyy";
        } else if (i == 2) {
            str = "MMM d, yyyy";
        } else if (i == 3) {
            str = "M/d/yy";
        } else {
            throw new IllegalArgumentException(Strings.joinWithIndex("Unknown DateFormat style: ", i, "").toString());
        }
        sb.append(str);
        sb.append(" ");
        if (i2 == 0) {
            str2 = "h:mm:ss a z";
        } else if (i2 == 1) {
            str2 = "h:mm:ss a z";
        } else if (i2 == 2) {
            str2 = "h:mm:ss a";
        } else if (i2 == 3) {
            str2 = "h:mm a";
        } else {
            throw new IllegalArgumentException(Strings.joinWithIndex("Unknown DateFormat style: ", i2, "").toString());
        }
        sb.append(str2);
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }

    /**
     * Sizes a hash table so i entries fit under a 0.75 load factor. For example, 12 gives
     * 12/0.75+1 = 17. Values below 3 give i+1, values from 2^30 give Integer.MAX_VALUE, and
     * negatives are returned unchanged.
     */
    public static final int growCapacity(int i) {
        if (i >= 0) {
            if (i < 3) {
                return i + 1;
            }
            if (i < 1073741824) {
                return (int) ((i / 0.75f) + 1.0f);
            }
            return Integer.MAX_VALUE;
        }
        return i;
    }

    public static String getGoogleAppId(Context context, String ignored, String str) {
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        // An empty str means the lookup uses the package name from e3_2.a(context). The result is
        // null when the resource is absent.
        int identifier = resources.getIdentifier("google_app_id", "string", (TextUtils.isEmpty(str) ? e3_2.a(context) : str));
        String string = null;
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
     * "--x" and "-x" both give "x", but "---x" gives "-x", because at most one prefix is removed.
     */
    public static String stripDashes(String str) {
        if (str == null) {
            return null;
        }
        if (str.startsWith("--")) {
            return str.substring(2, str.length());
        }
        return str.startsWith("-") ? str.substring(1, str.length()) : str;
    }

    /**
     * Only the first entry is kept, and an empty map throws NoSuchElementException.
     */
    public static final Map singleEntryMap(Map map) {
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        requireNonNullWithMessage(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    /**
     * For example, 2^31 does not survive the cast and throws, while -2^31 is returned.
     */
    public static int toIntChecked(long j) {
        int i = (int) j;
        if (i == j) {
            return i;
        }
        throw new IllegalArgumentException(String.format("Out of range: %s", Long.valueOf(j)));
    }

    /**
     * An already wrapped supplier is returned as is, so it is never wrapped twice.
     */
    public static y5_2 wrapSerializable(y5_2 supplier) {
        if ((supplier instanceof a6_2) || (supplier instanceof z5_2)) {
            return supplier;
        }
        return supplier instanceof Serializable ? new z5_2(supplier) : new a6_2(supplier);
    }

    // Converts seconds counted from 1904-01-01 to a Date.
    public static Date toDateFromEpoch(long j) {
        // For example, 2082844800 seconds maps to Date(0).
        return new Date((j + -2082844800L) * 1000L);
    }

    public static KeysetHandle readKeysetHandle(g0_2 reader) throws IOException, GeneralSecurityException {
        Keyset keyset;
        try {
            keyset = Keyset.parseFrom(reader.x, ExtensionRegistryLite.getEmptyRegistry());
        } finally {
            reader.x.close();
        }
        return CleartextKeysetHandle.fromKeyset(keyset);
    }

    /**
     * Returns the strArr2 entry at the first index where strArr matches str, with null matching
     * null. Entries past the shorter array's length are ignored, and no match gives null.
     */
    public static String findMappedValue(String str, String[] strArr, String[] strArr2) {
        int min = Math.min(strArr.length, strArr2.length);
        for (int i = 0; i < min; i++) {
            String str2 = strArr[i];
            if ((str == null && str2 == null) || (str != null && str.equals(str2))) {
                return strArr2[i];
            }
        }
        return null;
    }

    public static void requireNonNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new IllegalArgumentException(str);
        }
    }


    public static void requireInitialized(Object obj, Class cls) {
        if (obj == null) {
            throw new IllegalStateException(String.valueOf(cls.getCanonicalName()).concat(" must be set"));
        }
    }

    public static boolean isOneByteUtf8(byte b) {
        // Signed bytes 0..127 are the single-byte (ASCII) range.
        return b >= 0;
    }

    public static boolean isNotContinuationByte(byte b) {
        // Continuation bytes 0x80–0xBF are -128..-65 as signed bytes, so anything above -65 starts
        // a character.
        return b > -65;
    }

    @Override
    public Object zza_4() {
        return ((ad_2) zc_2.y.x.zza_3()).zza();
    }
}
