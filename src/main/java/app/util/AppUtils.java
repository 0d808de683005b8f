/*
 * Static helpers for building a Bundle from key/value pairs, hex encoding and decoding, duration
 * formatting, string interleaving, syncing shadow drawables with their view, and routing coroutine
 * exceptions. allocateTable, readEntry, writeEntry, findIndex and expandedCapacity share one
 * compact hash-table layout. A bucket table holds 1-based entry indices, with 0 meaning an empty
 * bucket, and its element width depends on its size. nextArray packs each entry's upper hash bits
 * with its chain link. The ad helpers pick loaders from Settings flags, and the singleton INSTANCE
 * serves as the Provider.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Pair;
import android.util.Size;
import android.util.SizeF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.AdFormat;
import ads.AdLoader;
import ads.AdLoaderFactory;
import ads.AdRequest;
import ads.AdResult;
import ads.AdSession;
import ads.AppInfo;
import ads.AppOpenLoader;
import ads.Callback;
import ads.DelayedLoader;
import ads.EmptyLoader;
import ads.Flags;
import ads.Holder;
import ads.Loader;
import ads.Strategies;
import ads.Wrapper;

import config.Settings;

import drawables.DefaultStrategy;
import drawables.FallbackStrategy;
import drawables.ShadowDrawable;

import elevation.Elevation;

import hashing.Hashes;

import providers.Provider;
import providers.Strategy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Logger;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerImplKt;

import sdk.Ads;

import services.AdsHolder;
import services.AdsService;

import state.Manager;

import tasks.Task;
import tasks.TaskQueue;
import tasks.TaskRunner;

import views.ViewElevation;

/**
 * Utility methods.
 */
public class AppUtils implements Provider {
    /**
     * Indexed by a nibble value 0..15; encodeHexTrimmed uses these uppercase digits.
     */
    public static final char[] HEX_UPPER_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };
    /**
     * Indexed by a nibble value 0..15; encodeHexLower uses these lowercase digits.
     */
    public static final char[] HEX_LOWER_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    /**
     * Shared instance used where a Provider object is needed rather than the static helpers.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Writes one FINE-level line to the task runner's logger, formed as the queue name, the padded
     * message, a colon and the task name.
     */
    public static final void logLine(Task task,
                                     TaskQueue queue,
                                     String message) {
        Logger logger = TaskRunner.logger;
        // Left-justifies the message in 22 columns so the task names line up across log lines;
        // longer messages are not cut.
        String paddedMessage = String.format("%-22s", message);
        logger.fine(queue.name + ' ' + paddedMessage + ": " + task.name);
    }

    /**
     * Builds a {@link Bundle} from key/value pairs.
     *
     * @return the filled {@link Bundle}
     */
    @NonNull
    public static Bundle bundleOf(final Pair... parameters) {
        // Capacity is the pair count; a repeated key overwrites the earlier value, as Bundle puts
        // replace.
        Bundle bundle = new Bundle(parameters.length);
        for (var extra : parameters) {
            // Keys must be Strings; any other key type fails this cast with a ClassCastException.
            String key = (String) extra.first;
            Object value = extra.second;
            // A null value is stored as a null String entry under the key.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, ((Character) value).charValue());
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                // For object arrays the element type chooses the put method, e.g. a String[] has
                // component type String and goes to putStringArray.
                Class<?> valueType = value.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(valueType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(valueType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(valueType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else if (Serializable.class.isAssignableFrom(valueType)) {
                    bundle.putSerializable(key, (Serializable) value);
                } else {
                    throw new IllegalArgumentException("Illegal value array type " + valueType.getCanonicalName()
                            + " for key \"" + key + '\"');
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                bundle.putSize(key, (Size) value);
            } else if (value instanceof SizeF) {
                bundle.putSizeF(key, (SizeF) value);
            } else {
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName()
                        + " for key \"" + key + '\"');
            }
        }
        return bundle;
    }

    /**
     * Emits two lowercase digits per byte, high nibble first, e.g. {0x0A, (byte) 0xFF} gives
     * "0aff"; an empty array gives "".
     */
    @NonNull
    public static String encodeHexLower(@NonNull byte[] encoded) {
        char[] chars = new char[encoded.length * 2];

        int index = 0;
        for (byte b : encoded) {
            // Masking removes sign extension, so (byte) 0xFF becomes 255 instead of -1 and both
            // nibble indexes stay within 0..15.
            int v = b & 255;
            chars[index++] = HEX_LOWER_DIGITS[v >>> 4];
            chars[index++] = HEX_LOWER_DIGITS[v & 15];
        }

        return new String(chars);
    }

    /**
     * Uppercase hex of each byte. With isInternal, the loop stops early only at the last index, so
     * at most the final byte is dropped, e.g. {0x1A, 0x00, 0x00} gives "1A00" with the flag and
     * "1A0000" without it.
     */
    public static String encodeHexTrimmed(byte[] bytes, boolean isInternal) {
        final var bytesLength = bytes.length;

        final var strBuff = new StringBuilder(bytesLength * 2);

        byte droppedByte = 0;
        int loopIndex = 0;
        // when isInternal is set, a trailing zero byte is skipped
        for (; loopIndex < bytesLength &&
                (!isInternal || loopIndex != bytesLength - 1 || (bytes[loopIndex] & 255) != droppedByte);
             loopIndex++) {
            strBuff.append(HEX_UPPER_DIGITS[(bytes[loopIndex] & 240) >>> 4]);
            strBuff.append(HEX_UPPER_DIGITS[bytes[loopIndex] & 15]);
        }

        return strBuff.toString();
    }

    /**
     * Type 1 yields a FallbackStrategy; 0 and every other value yield a DefaultStrategy.
     */
    @NonNull
    public static Strategy createStrategy(final int strategyType) {
        return switch (strategyType) {
            default -> new DefaultStrategy();
            case 0 -> new DefaultStrategy();
            case 1 -> new FallbackStrategy();
        };
    }

    /**
     * Treats the input as nanoseconds and rounds half away from zero to the nearest unit. For
     * example, 1,499,999 is under 999,500,000, so it computes (1,499,999 + 500,000) / 1,000,000 =
     * 1, giving "1 ms".
     */
    @NonNull
    public static String formatDuration(final long duration) {
        String formatted;
        // The thresholds sit half a unit below each boundary, so a value that would round to 1000
        // of the smaller unit is shown as 1 of the larger one instead, e.g. 999,500 gives "1 ms"
        // and not "1000 µs".
        if (duration <= -999500000 /*L*/) {
            formatted = ((duration - 500000000 /*L*/) / 1000000000 /*L*/) + " s ";
        } else if (duration <= -999500 /*L*/) {
            formatted = ((duration - 500000 /*L*/) / 1000000 /*L*/) + " ms";
        } else if (duration <= 0 /*L*/) {
            formatted = ((duration - 500 /*L*/) / 1000 /*L*/) + " \u00b5s";
        } else if (duration < 999500 /*L*/) {
            formatted = ((duration + 500 /*L*/) / 1000 /*L*/) + " \u00b5s";
        } else if (duration < 999500000 /*L*/) {
            formatted = ((duration + 500000 /*L*/) / 1000000 /*L*/) + " ms";
        } else {
            formatted = ((duration + 500000000 /*L*/) / 1000000000 /*L*/) + " s ";
        }
        // Right-aligns to six columns; the trailing space in " s " keeps seconds as wide as " ms"
        // and " µs".
        return String.format("%6s", formatted);
    }

    /**
     * Sends a coroutine exception to the CoroutineExceptionHandler in the context if one is
     * present, and otherwise to the library's default handling.
     */
    public static void handleCoroutineException(CoroutineContext coroutineContext,
                                                Throwable exception) {
        // A handler found in the context takes full ownership of the exception. Only when there is
        // none, or the lookup or handler throws, does it reach handleCoroutineExceptionImpl.
        try {
            final CoroutineExceptionHandler handler = coroutineContext.get(CoroutineExceptionHandler.Key);
            if (handler != null) {
                handler.handleException(coroutineContext, exception);
                return;
            }
        } catch (Throwable e) {
            // If the handler rethrew the same exception, it is passed on unchanged. Any other
            // failure is wrapped, with the original exception added as suppressed, so neither is
            // lost.
            if (exception != e) {
                final var cause = new RuntimeException("Exception while trying to handle coroutine " +
                        "exception", e);
                cause.addSuppressed(exception);
                exception = cause;
            }
            CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(coroutineContext, exception);
            return;
        }
        CoroutineExceptionHandlerImplKt.handleCoroutineExceptionImpl(coroutineContext, exception);
    }

    /**
     * Alternates characters starting with str0, e.g. "ace" and "bd" give "abcde". str0 must be as
     * long as str1 or exactly one character longer.
     */
    @NonNull
    public static String interleave(@NonNull final String str0,
                                    @NonNull final String str1) {
        int lengthDifference = str0.length() - str1.length();
        // Only differences of 0 or 1 pass, so the loop over str0 covers every character of str1.
        if (lengthDifference >= 0 && lengthDifference <= 1) {
            var strBuffer = new StringBuilder(str0.length() + str1.length());
            for (int i = 0; i < str0.length(); ++i) {
                strBuffer.append(str0.charAt(i));
                if (str1.length() > i) {
                    strBuffer.append(str1.charAt(i));
                }
            }
            return strBuffer.toString();
        } else {
            throw new IllegalArgumentException("Invalid input received");
        }
    }

    /**
     * Does nothing unless the view's background is a ShadowDrawable; the shadow is rebuilt only
     * when the scale actually changes.
     */
    public static void setShadowScale(@NonNull final View view,
                                      final float scale) {
        Drawable background = view.getBackground();
        if (!(background instanceof ShadowDrawable)) {
            return;
        }

        ShadowDrawable shadowDrawable = (ShadowDrawable) background;
        if (shadowDrawable.state.scale != scale) {
            shadowDrawable.state.scale = scale;
            shadowDrawable.refreshShadow();
        }
    }

    /**
     * Copies the view's current elevation into the drawable's state, only when the drawable has an
     * enabled overlay, and refreshes the shadow only if the value changed.
     */
    public static void syncShadowElevation(@NonNull final View view,
                                           @NonNull ShadowDrawable drawable) {
        boolean supportsElevation;

        Elevation elevation = drawable.state.overlay;
        if (elevation != null && elevation.enabled) {
            supportsElevation = true;
        } else {
            supportsElevation = false;
        }

        if (supportsElevation) {
            float currentElevation = ViewElevation.getElevation(view);
            if (drawable.state.elevation != currentElevation) {
                drawable.state.elevation = currentElevation;
                drawable.refreshShadow();
            }
        }
    }

    /**
     * Parses each two-character pair as base 16 in either case. Values above 7f wrap through the
     * byte cast, e.g. "7fff" gives {127, -1}; an empty string gives an empty array.
     */
    public static byte[] hexToBytes(String hex) {
        int hexLength = hex.length();
        if (hexLength % 2 == 0) {
            byte[] bytes = new byte[hexLength / 2];
            for (int byteIndex = 0; byteIndex < hexLength; byteIndex += 2) {
                // A non-hex pair makes Integer.parseInt throw NumberFormatException.
                bytes[byteIndex / 2] = (byte) Integer.parseInt(hex.substring(byteIndex, byteIndex + 2), 16);
            }
            return bytes;
        }
        throw new IllegalArgumentException("Hex string has odd number of characters");
    }

    /**
     * The secondary flag is checked first, so it wins when both flags are set; with neither set,
     * FALLBACK is returned.
     */
    @NonNull
    public static AdLoader selectAdFormat() {
        if ((Boolean) Settings.INSTANCE.flags.get(Flags.USE_SECONDARY_STRATEGY)) {
            return Strategies.SECONDARY;
        }
        if ((Boolean) Settings.INSTANCE.flags.get(Flags.USE_PRIMARY_STRATEGY)) {
            return Strategies.PRIMARY;
        }
        return Strategies.FALLBACK;
    }

    /**
     * True when both refer to the same object (including both null) or obj0.equals(obj1); a null
     * obj0 with a non-null obj1 gives false.
     */
    public static boolean equalsNullSafe(Object obj0,
                                         Object obj1) {
        if (obj1 == obj0 || (obj0 != null && obj0.equals(obj1))) {
            return true;
        }
        return false;
    }

    /**
     * Returns true once the field has been swapped from expected to update.
     */
    public static boolean compareAndSetRetry(AtomicReferenceFieldUpdater updater,
                                             Object holder, Object expected, Object update) {
        boolean swapped = false;
        do {
            // A failed swap is retried while the field still holds expected, compared by
            // reference. Returns false as soon as the field holds something else.
            if (updater.compareAndSet(holder, expected, update)) {
                swapped = true;
            } else if (updater.get(holder) != expected) {
                return swapped;
            }
        } while (!swapped);
        return swapped;
    }

    /**
     * Finds the entry whose hash, key and (if values is given) value match, unlinks it from its
     * bucket chain, and returns its entry index, or -1 when none matches.
     */
    public static int findIndex(@Nullable final Object key,
                                @Nullable final Object value,
                                final int mask,
                                @NonNull Object table,
                                final int[] nextArray,
                                final Object[] keys,
                                @Nullable final Object[] values) {
        // Low bits (hash & mask) pick the bucket; the bits above the mask are the ones stored in
        // nextArray for quick rejection.
        int smearedHash = Hashes.smearedHash(key);
        // Buckets store entry index + 1, so 0 ends the chain and an empty bucket skips the loop.
        int tableIndex = readEntry(table, smearedHash & mask);
        int prevIndex = -1;
        int newTableIndex;
        for (; tableIndex != 0; tableIndex = newTableIndex) {
            // Converts the 1-based link back to a 0-based index into keys, values and nextArray.
            int entryIndex = tableIndex - 1;
            int nextEntry = nextArray[entryIndex];
            // Hash bits are compared first; key and value are then checked with equalsNullSafe.
            // Values are checked only when a values array is given.
            if ((nextEntry & ~mask) == (smearedHash & ~mask) &&
                    equalsNullSafe(key, keys[entryIndex]) &&
                    (values == null || equalsNullSafe(value, values[entryIndex]))) {
                // The matched entry's successor link, still 1-based, which is spliced into its
                // place.
                int newIndex = nextEntry & mask;
                // For example, with mask 7: if the match is first in its chain, the bucket head
                // takes its successor.
                if (prevIndex == -1) {
                    writeEntry(table, smearedHash & mask, newIndex);
                } else {
                    // Replaces only the predecessor's link bits and keeps its stored upper hash
                    // bits.
                    nextArray[prevIndex] = (~mask & nextArray[prevIndex]) | (mask & newIndex);
                }
                return entryIndex;
            }
            prevIndex = entryIndex;
            newTableIndex = nextEntry & mask;
        }
        // The matched entry's own slots in keys, values and nextArray are left unchanged; the
        // caller gets only its index.
        return -1;
    }

    /**
     * Reads bucket contents as unsigned so byte and short tables can hold links up to 255 and
     * 65535.
     */
    public static int readEntry(@NonNull Object table,
                                final int index) {
        return (table instanceof byte[])
                ? ((byte[]) table)[index] & 0xFF
                : ((table instanceof short[])
                ? ((short[]) table)[index] & 0xFFFF
                : ((int[]) table)[index]);
    }

    /**
     * Builds an app-open ad loader only when the quota flag is positive and either the enabled
     * flag is false or the app info reports debug mode; otherwise returns an EmptyLoader.
     */
    @NonNull
    public static Loader createAppOpenLoader(@NonNull final Context context,
                                             @NonNull final AdRequest request,
                                             @NonNull final AdLoaderFactory factory) {
        // With the consent flag on, the app info comes through getAppInfo(); otherwise the field
        // is read directly while holding the manager's lock.
        boolean isAppOpenConsentEnabled = (Boolean) Settings.INSTANCE.flags.get(Flags.APP_OPEN_CONSENT);
        final AppInfo appInfo;
        if (isAppOpenConsentEnabled) {
            appInfo = ((Manager) Ads.instance.managerProvider.get()).getAppInfo();
        } else {
            final Manager manager = (Manager) Ads.instance.managerProvider.get();
            synchronized (manager.lock) {
                appInfo = manager.appInfo;
            }
        }
        // A missing app info counts as debug mode off.
        final boolean debugModeEnabled = appInfo != null && appInfo.debugMode;

        final int maxAdsQuota = ((Integer) Settings.INSTANCE.flags.get(Flags.APP_OPEN_MAX_ADS)).intValue();
        if (maxAdsQuota > 0
                && (!(Boolean) Settings.INSTANCE.flags.get(Flags.APP_OPEN_ADS_ENABLED) || debugModeEnabled)) {
            // The holder goes into the load callback; the result's session, cast to AdSession,
            // supplies the app-open options for the wrapper.
            final Holder errorHolder = new Holder();
            final AdResult result = factory.load(AdFormat.AppOpen,
                    context,
                    request,
                    new Callback(errorHolder, 6));
            return new Wrapper(
                    new AppOpenLoader(
                            new EmptyLoader()
                    ),
                    new DelayedLoader(
                            result.session,
                            Strategies.PRIMARY
                    ),
                    result.listener,
                    ((AdSession) result.session).options.appOpenOptions,
                    Strategies.PRIMARY
            );
        }

        return new EmptyLoader();
    }

    /**
     * Below 3, grows by one; otherwise sizes for a 0.75 load factor, e.g. 12 gives (int) (16 + 1)
     * = 17. From 2^30 up, returns Integer.MAX_VALUE.
     */
    public static int expandedCapacity(int oldCapacity) {
        if (oldCapacity < 3) {
            return oldCapacity + 1;
        } else if (oldCapacity < 1 << 30) {
            return (int) (oldCapacity / 0.75F + 1.0F);
        } else {
            return Integer.MAX_VALUE; // any large value
        }
    }

    /**
     * Returns the narrowest array type whose unsigned range can hold every 1-based index for a
     * table of this size.
     */
    @NonNull
    public static Object allocateTable(int tableSize) {
        // A size is a power of two exactly when its highest one bit equals itself, e.g. 12 gives 8
        // and is rejected.
        if (tableSize < 2 || tableSize > (1 << 30) || Integer.highestOneBit(tableSize) != tableSize) {
            throw new IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + tableSize);
        }
        if (tableSize <= (1 << 8)) {
            // entries read back unsigned, up to 2^8
            return new byte[tableSize];
        } else if (tableSize <= (1 << 16)) {
            // entries read back unsigned, up to 2^16
            return new short[tableSize];
        } else {
            return new int[tableSize];
        }
    }

    /**
     * Narrows the entry to the table's width; readEntry masks it back, e.g. 200 is stored as
     * (byte) -56 and read back as 200.
     */
    public static void writeEntry(@NonNull Object table,
                                  final int index,
                                  final int entry) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }

    /**
     * Returns the value of the AdsService held by AdsHolder's provider.
     */
    @Override
    @NonNull
    public Object provide() {
        return ((AdsService) AdsHolder.INSTANCE.provider.get()).value();
    }
}
