/*
 * Exercises a collection of static helpers on AppUtils, each test pinning exact outputs for chosen
 * inputs. The helpers range from Bundle building and hex text to a compact hash table and ad
 * loader selection. Several helpers read the shared Settings flags and the Ads manager's appInfo.
 * resetFlags restores every flag's default and clears appInfo after each test, so a flag set in
 * one test cannot change the outcome of another. The logging and exception tests likewise put back
 * the logger handler and the thread's uncaught handler they swap in.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import ads.AdLoaderFactory;
import ads.AdRequest;
import ads.AppInfo;
import ads.EmptyLoader;
import ads.Flags;
import ads.Loader;
import ads.Strategies;
import ads.Wrapper;

import config.Settings;

import drawables.DefaultStrategy;
import drawables.FallbackStrategy;
import drawables.ShadowDrawable;

import elevation.Elevation;

import hashing.Hashes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.Ads;

import services.AdsHolder;

import tasks.Task;
import tasks.TaskQueue;
import tasks.TaskRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * Target for an AtomicReferenceFieldUpdater, which requires a volatile field of reference
     * type.
     */
    static class Box {
        volatile Object value;
    }

    @After
    public void resetFlags() {
        // Settings is one shared instance for the whole test run, so values left over here would
        // leak into later tests.
        for (Flags flag : Flags.values()) {
            Settings.INSTANCE.flags.put(flag, flag.defaultValue);
        }
        Ads.instance.managerProvider.get().appInfo = null;
    }

    @Test
    public void bundleOfPutsEachTypeUnderItsKey() {
        // Each value goes to the Bundle put that matches its type. The null value is still stored,
        // as a key that is present with no value.
        Bundle bundle = AppUtils.bundleOf(new Pair<>("b", true), new Pair<>("i", 3), new Pair<>("l", 4L),
                new Pair<>("s", "text"), new Pair<>("n", null), new Pair<>("a", new String[]{"x"}),
                new Pair<>("ints", new int[]{1}));
        assertTrue(bundle.getBoolean("b"));
        assertEquals(3, bundle.getInt("i"));
        assertEquals(4L, bundle.getLong("l"));
        assertEquals("text", bundle.getString("s"));
        assertTrue(bundle.containsKey("n"));
        assertNull(bundle.getString("n"));
        assertArrayEquals(new String[]{"x"}, bundle.getStringArray("a"));
        assertArrayEquals(new int[]{1}, bundle.getIntArray("ints"));
        // A plain Object has no Bundle type and is refused. An Object[] is also refused, with a
        // message naming the array's component type and the key.
        assertThrows(IllegalArgumentException.class, () -> AppUtils.bundleOf(new Pair<>("o", new Object())));
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> AppUtils.bundleOf(new Pair<>("arr", new Object[0])));
        assertEquals("Illegal value array type java.lang.Object for key \"arr\"", error.getMessage());
    }

    @Test
    public void hexEncodesAndDecodes() {
        // Each byte becomes two lowercase digits, so -1 gives ff and 0 gives 00 even in the first
        // position.
        assertEquals("00ff1a", AppUtils.encodeHexLower(new byte[]{0, -1, 0x1A}));
        // Output is uppercase. With true, trailing zero bytes are dropped (1A 00 gives 1A) while
        // leading zeros stay (00 1A gives 001A).
        assertEquals("1A", AppUtils.encodeHexTrimmed(new byte[]{0x1A, 0}, true));
        assertEquals("1A00", AppUtils.encodeHexTrimmed(new byte[]{0x1A, 0}, false));
        assertEquals("001A", AppUtils.encodeHexTrimmed(new byte[]{0, 0x1A}, true));
        // Decoding accepts mixed case. An odd digit count such as "abc" is rejected.
        assertArrayEquals(new byte[]{-1, 0x1A}, AppUtils.hexToBytes("Ff1a"));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.hexToBytes("abc"));
    }

    @Test
    public void taskLogLineAndDuration() {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        // The logger must allow FINE, or the FINE record is never published. The handler is
        // removed right after the single call, so no other logging reaches the list.
        TaskRunner.logger.setLevel(Level.FINE);
        TaskRunner.logger.addHandler(handler);
        AppUtils.logLine(new Task("fetch"), new TaskQueue("Q1"), "scheduled");
        TaskRunner.logger.removeHandler(handler);
        assertEquals(Level.FINE, records.get(0).getLevel());
        // The line is the queue name, a space and the event text, then ": " and the task name. The
        // 9-letter event is followed by 13 spaces, filling 22 columns.
        assertEquals("Q1 scheduled" + " ".repeat(13) + ": fetch", records.get(0).getMessage());

        // Nanoseconds are rounded half away from zero into the largest unit that keeps the number
        // below 1000. The number is right-aligned in three columns. 999,499 ns gives 999 µs, while
        // 999,500 ns gives 1 ms. Seconds carry a trailing space, so their unit lines up with ms
        // and µs.
        assertEquals("999 \u00b5s", AppUtils.formatDuration(999_499));
        assertEquals("  1 ms", AppUtils.formatDuration(999_500));
        assertEquals(" -2 \u00b5s", AppUtils.formatDuration(-1500));
        assertEquals("  3 s ", AppUtils.formatDuration(2_500_000_000L));
        assertEquals(" -1 s ", AppUtils.formatDuration(-999_500_000));
    }

    @Test
    public void coroutineExceptionGoesToHandlerOrUncaught() {
        List<Throwable> handled = new ArrayList<>();
        List<Throwable> uncaught = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        // Captures whatever reaches the thread's uncaught handler. The finally block restores the
        // previous handler even if an assertion fails.
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            Exception failure = new IllegalStateException("boom");
            CoroutineContext taking = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((c, e) -> {
                handled.add(e);
                return Unit.INSTANCE;
            });
            // A context holding a CoroutineExceptionHandler takes the failure, and nothing reaches
            // the thread.
            AppUtils.handleCoroutineException(taking, failure);
            assertEquals(List.of(failure), handled);
            assertTrue(uncaught.isEmpty());

            // With no handler in the context, the exception goes to the thread's uncaught handler
            // unchanged.
            AppUtils.handleCoroutineException(EmptyCoroutineContext.INSTANCE, failure);
            assertSame(failure, uncaught.get(0));

            // If the handler itself throws, the thread receives a new exception. Its cause is the
            // handler's exception, and the original failure is attached as suppressed.
            RuntimeException other = new RuntimeException("handler");
            AppUtils.handleCoroutineException(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((c, e) -> {
                throw other;
            }), failure);
            assertSame(other, uncaught.get(1).getCause());
            assertSame(failure, uncaught.get(1).getSuppressed()[0]);

            // A handler that rethrows the very exception it was given lets it through unwrapped,
            // with no cause added.
            AppUtils.handleCoroutineException(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((c, e) -> {
                throw (IllegalStateException) e;
            }), failure);
            assertSame(failure, uncaught.get(2));
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void interleaveAlternates() {
        // Characters alternate, starting with the first string. The first string must be as long
        // as the second or one character longer, otherwise IllegalArgumentException.
        assertEquals("abcde", AppUtils.interleave("ace", "bd"));
        assertEquals("abcd", AppUtils.interleave("ac", "bd"));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.interleave("a", "bc"));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.interleave("abc", "d"));
    }

    @Test
    public void shadowRedrawsOnlyOnChange() {
        View view = new View(RuntimeEnvironment.getApplication());
        ShadowDrawable shadow = new ShadowDrawable();
        view.setBackground(shadow);
        int[] redraws = {0};
        // The drawable holds its callback weakly, so the test keeps it until the end.
        Drawable.Callback callback = new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                redraws[0]++;
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
            }
        };
        shadow.setCallback(callback);
        // Setting the same scale twice invalidates the drawable only once.
        AppUtils.setShadowScale(view, 2f);
        AppUtils.setShadowScale(view, 2f);
        assertEquals(2f, shadow.state.scale, 0f);
        assertEquals(1, redraws[0]);

        // Elevation is copied from the view only while an overlay exists and is enabled. Without
        // one, it stays 0. Once enabled, the first sync takes 6 and redraws, and the repeated sync
        // with an unchanged value does not redraw again.
        view.setElevation(6f);
        AppUtils.syncShadowElevation(view, shadow);
        assertEquals(0f, shadow.state.elevation, 0f);
        shadow.state.overlay = new Elevation();
        shadow.state.overlay.enabled = true;
        AppUtils.syncShadowElevation(view, shadow);
        AppUtils.syncShadowElevation(view, shadow);
        assertEquals(6f, shadow.state.elevation, 0f);
        assertEquals(2, redraws[0]);
        // The drawable still reports the same callback after all the updates.
        assertSame(callback, shadow.getCallback());
    }

    @Test
    public void strategyAndAdFormatFollowFlags() {
        // 1 picks the fallback strategy, while 0 and 7 both give the default one.
        assertTrue(AppUtils.createStrategy(1) instanceof FallbackStrategy);
        assertTrue(AppUtils.createStrategy(0) instanceof DefaultStrategy);
        assertTrue(AppUtils.createStrategy(7) instanceof DefaultStrategy);
        // With default flags the ad format is FALLBACK. The primary flag gives PRIMARY, and the
        // secondary flag wins when both are set.
        assertSame(Strategies.FALLBACK, AppUtils.selectAdFormat());
        Settings.INSTANCE.flags.put(Flags.USE_PRIMARY_STRATEGY, true);
        assertSame(Strategies.PRIMARY, AppUtils.selectAdFormat());
        Settings.INSTANCE.flags.put(Flags.USE_SECONDARY_STRATEGY, true);
        assertSame(Strategies.SECONDARY, AppUtils.selectAdFormat());
    }

    @Test
    public void equalsNullSafeAndCompareAndSetRetry() {
        // Two nulls are equal, a null against a value is not, and strings compare by content
        // rather than identity.
        assertTrue(AppUtils.equalsNullSafe(null, null));
        assertTrue(AppUtils.equalsNullSafe("a", new String("a")));
        assertFalse(AppUtils.equalsNullSafe(null, "a"));
        assertFalse(AppUtils.equalsNullSafe("a", null));

        AtomicReferenceFieldUpdater<Box, Object> updater =
                AtomicReferenceFieldUpdater.newUpdater(Box.class, Object.class, "value");
        Box box = new Box();
        Object first = new Object();
        box.value = first;
        // The swap succeeds while the field holds the expected object. Once it holds something
        // else, the call returns false and leaves the field as it was.
        assertTrue(AppUtils.compareAndSetRetry(updater, box, first, "next"));
        assertEquals("next", box.value);
        assertFalse(AppUtils.compareAndSetRetry(updater, box, first, "again"));
        assertEquals("next", box.value);
    }

    @Test
    public void compactHashTable() {
        // The element type grows with the size: 256 slots use bytes, 512 use shorts and 2^17 use
        // ints. Sizes 6 and 1 are refused.
        assertTrue(AppUtils.allocateTable(256) instanceof byte[]);
        assertTrue(AppUtils.allocateTable(512) instanceof short[]);
        assertTrue(AppUtils.allocateTable(1 << 17) instanceof int[]);
        assertThrows(IllegalArgumentException.class, () -> AppUtils.allocateTable(6));
        assertThrows(IllegalArgumentException.class, () -> AppUtils.allocateTable(1));

        Object bytes = AppUtils.allocateTable(2);
        // Entries read back unsigned: 200 survives a byte table and 60000 survives a short table.
        AppUtils.writeEntry(bytes, 1, 200);
        assertEquals(200, AppUtils.readEntry(bytes, 1));
        Object shorts = AppUtils.allocateTable(512);
        AppUtils.writeEntry(shorts, 3, 60000);
        assertEquals(60000, AppUtils.readEntry(shorts, 3));

        // Three keys in two buckets: at least one chain has a predecessor to relink.
        int mask = 1;
        Object table = AppUtils.allocateTable(2);
        Object[] keys = {"a", "b", "c"};
        Object[] values = {1, 2, 3};
        int[] next = new int[3];
        // The chains are built by hand. Each bucket stores index plus one, so 0 means empty.
        // next[i] keeps the hash bits above the mask together with the bucket's previous head.
        for (int i = 0; i < keys.length; i++) {
            int hash = Hashes.smearedHash(keys[i]);
            next[i] = (hash & ~mask) | AppUtils.readEntry(table, hash & mask);
            AppUtils.writeEntry(table, hash & mask, i + 1);
        }
        // Finding b with the value 9 fails because the stored value differs, giving -1.
        assertEquals(-1, AppUtils.findIndex("b", 9, mask, table, next, keys, values));
        for (int i = 0; i < keys.length; i++) {
            // Each key with its own value yields its index. After the three finds both buckets
            // read 0, so each match also unlinks its entry from its chain.
            assertEquals(i, AppUtils.findIndex(keys[i], values[i], mask, table, next, keys, values));
        }
        // Looking up a with no values array gives -1.
        assertEquals(-1, AppUtils.findIndex("a", null, mask, table, next, keys, null));
        assertEquals(0, AppUtils.readEntry(table, 0) + AppUtils.readEntry(table, 1));

        // Growth examples: 0 gives 1 and 12 gives 17, while 2^30 is capped at Integer.MAX_VALUE.
        assertEquals(1, AppUtils.expandedCapacity(0));
        assertEquals(17, AppUtils.expandedCapacity(12));
        assertEquals(Integer.MAX_VALUE, AppUtils.expandedCapacity(1 << 30));
    }

    @Test
    public void appOpenLoaderNeedsQuotaAndAdsOffOrDebug() {
        AdLoaderFactory factory = new AdLoaderFactory();
        // With default flags the factory returns an EmptyLoader.
        Loader none = AppUtils.createAppOpenLoader(RuntimeEnvironment.getApplication(), new AdRequest(), factory);
        assertTrue(none instanceof EmptyLoader);

        // A quota of 2 gives a Wrapper around the PRIMARY loader.
        Settings.INSTANCE.flags.put(Flags.APP_OPEN_MAX_ADS, 2);
        Loader loader = AppUtils.createAppOpenLoader(RuntimeEnvironment.getApplication(), new AdRequest(), factory);
        assertSame(Strategies.PRIMARY, ((Wrapper) loader).adLoader);

        // Turning the app-open flag on brings back an EmptyLoader until appInfo is set with true.
        // From then on, a Wrapper is returned, also after the consent flag is set.
        Settings.INSTANCE.flags.put(Flags.APP_OPEN_ADS_ENABLED, true);
        assertTrue(AppUtils.createAppOpenLoader(RuntimeEnvironment.getApplication(), new AdRequest(), factory)
                instanceof EmptyLoader);
        Ads.instance.managerProvider.get().appInfo = new AppInfo(true);
        assertTrue(AppUtils.createAppOpenLoader(RuntimeEnvironment.getApplication(), new AdRequest(), factory)
                instanceof Wrapper);
        Settings.INSTANCE.flags.put(Flags.APP_OPEN_CONSENT, true);
        assertTrue(AppUtils.createAppOpenLoader(RuntimeEnvironment.getApplication(), new AdRequest(), factory)
                instanceof Wrapper);
    }

    @Test
    public void provideFetchesTheServiceValueEachCall() {
        int[] calls = {0};
        // The provider is asked for the service on every call and the service is read again, so
        // the counter shows 1 then 2. No value is kept between calls.
        AdsHolder.INSTANCE.provider = () -> () -> ++calls[0];
        assertEquals(1, AppUtils.INSTANCE.provide());
        assertEquals(2, AppUtils.INSTANCE.provide());
    }
}
