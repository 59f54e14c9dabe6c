/*
 * Runs the native scan and then the package scan on one background thread, passing each batch of
 * threats to the reporter. start() logs a status and event entry and submits a ScanTask only when
 * no scan is running. It then shuts the executor down, so the task finishes but no further work is
 * accepted. The volatile running and ready flags are shared between the caller and the worker:
 * running drives the task's loop and blocks a second submission, while ready is true only during a
 * first native scan.
 */
package com.caldefen.android;

import android.content.Context;

import com.caldefen.android.internal.vguard.engine.NativeThreatsChecker;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;

public final class ThreatCheckService {
    public static int keySeed = 116;
    public static final byte[] KEY_DATA = {};
    /**
     * A new single-thread executor is created on each start() that actually submits.
     */
    public ExecutorService executor;
    public Future future;
    /**
     * Passed to NativeScanner when it is first built and cleared after the first native scan.
     */
    public JSONObject report;
    public NativeScanner nativeScanner;
    public PackageScanner packageScanner;
    public final String tag;
    public final Context context;
    public final ThreatReporter reporter;
    public final NativeThreatsChecker threatsChecker;
    public volatile boolean running;
    public volatile boolean ready;

    public ThreatCheckService(Context context, DefaultThreatReporter reporter) {
        byte[] keyData = KEY_DATA;
        // Decoded once and kept.
        this.tag = decode(-keyData[57], -keyData[16], keyData[48]);
        this.context = context;
        this.reporter = reporter;
        this.threatsChecker = new NativeThreatsChecker();
        this.running = false;
        this.ready = false;
    }

    public void start() {
        byte[] keyData = KEY_DATA;
        decode(-keyData[57], -keyData[16], keyData[48]);
        decode(keyData[66], keyData[77], keyData[77] & 0xf0);
        CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey, decode(keyData[66], keyData[77], keyData[77] & 0xf0), true);
        EventLog.recordEvent(decode(keyData[27], keyData[29], keyData[27]), decode(-keyData[57], -keyData[16], keyData[48]), decode(keyData[66], keyData[77], keyData[77] & 0xf0), true);
        // When a scan is already running, a repeated call only records the status and event again.
        if (!this.running) {
            this.running = true;
            ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
            this.executor = newSingleThreadExecutor;
            this.future = newSingleThreadExecutor.submit(new ScanTask());
        }
        // shutdown lets the submitted task run to completion; the next submitting start() builds a
        // fresh executor.
        this.executor.shutdown();
    }

    // Decodes an obfuscated string from KEY_DATA.
    public static String decode(int length, int index, int value) {
        int current = value + 83;
        int position = index + 4;
        int size = length + 4;
        byte[] keyData = KEY_DATA;
        byte[] out = new byte[size];
        int n = -1;
        int last = size - 1;
        while (true) {
            n++;
            out[n] = (byte) current;
            position++;
            if (n == last) {
                return new String(out, 0).intern();
            }
            current = current - keyData[position] + 2;
        }
    }

    /**
     * Holds the enclosing service in owner and reads and writes its fields from the worker thread.
     */
    public final class ScanTask implements Runnable {
        public static int keySeed = 30;
        public static final byte[] KEY_DATA = {};
        public ThreatCheckService owner;

        public ScanTask() {
            this.owner = ThreatCheckService.this;
        }

        @Override // java.lang.Runnable
        public void run() {
            try {
                while (this.owner.running) {
                    ArrayList<Threat> nativeLoadedThreats = new ArrayList<>();
                    ArrayList<Threat> javaThreats = new ArrayList<>();
                    if (this.owner.nativeScanner == null) {
                        ThreatCheckService threatCheckService = this.owner;
                        // Built lazily on the first pass, which is when ready becomes true.
                        threatCheckService.nativeScanner = new NativeScanner(threatCheckService.context, this.owner.threatsChecker, this.owner.report);
                        this.owner.ready = true;
                    }
                    nativeLoadedThreats.addAll(this.owner.nativeScanner.scan());
                    this.owner.report = null;
                    // isInterrupted leaves the flag set. On interruption this records status and
                    // event entries, resets both flags and returns without reporting the native
                    // threats.
                    if (Thread.currentThread().isInterrupted()) {
                        byte[] keyData = KEY_DATA;
                        decode(keyData[21], keySeed, keySeed + 4);
                        decode(keySeed - 4, keyData[5], keyData[5] | 0x7c);
                        CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey, decode(keyData[40] - 1, keyData[5], 160), true);
                        int eventLength = keyData[152] | 0x21;
                        String eventName = decode(keyData[152], eventLength, eventLength | 0x82);
                        EventLog.recordEvent(eventName, decode(keyData[21], keySeed, keySeed + 4), decode(keyData[40] - 1, keyData[5], 160), true);
                        this.owner.running = false;
                        this.owner.ready = false;
                        return;
                    }
                    byte[] keyData = KEY_DATA;
                    // Native threats are reported before the package scan starts, so they survive
                    // a later interruption.
                    this.owner.reporter.report(nativeLoadedThreats, decode(keyData[14], keyData[152], -keyData[11]));
                    this.owner.ready = false;
                    Telemetry.get().reportEvent(this.owner.context, decode(keyData[21], keyData[21], keyData[21] | 0x80), true);
                    if (this.owner.packageScanner == null) {
                        ThreatCheckService threatCheckService2 = this.owner;
                        threatCheckService2.packageScanner = new PackageScanner(threatCheckService2.context, this.owner.threatsChecker);
                    }
                    javaThreats.addAll(this.owner.packageScanner.scan());
                    // At this point the native batch is already reported and only the package
                    // threats are dropped; ready was already cleared.
                    if (Thread.currentThread().isInterrupted()) {
                        decode(keyData[21], keySeed, keySeed + 4);
                        decode(keySeed - 4, keyData[5], 72);
                        CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey, decode(keyData[40] - 1, keyData[5], 96), true);
                        int eventLength = keyData[152] | 0x21;
                        String eventName = decode(keyData[152], eventLength, eventLength | 0x82);
                        EventLog.recordEvent(eventName, decode(keyData[21], keySeed, keySeed + 4), decode(keyData[40] - 1, keyData[5], 96), true);
                        this.owner.running = false;
                        return;
                    }
                    // Cleared before reporting, so the loop ends after this pass and another
                    // start() may submit while this report is still running.
                    this.owner.running = false;
                    this.owner.reporter.report(javaThreats, decode(keyData[1], keyData[152], keyData[152]));
                    Telemetry.get().reportEvent(this.owner.context, decode(keyData[26], keyData[21], keyData[21] | 0x23), true);
                }
                return;
            } catch (Exception e) {
                this.owner.running = false;
                byte[] keyData = KEY_DATA;
                decode(keyData[21], keySeed, keySeed + 4);
                decode(keyData[21], keySeed, keySeed + 4);
            }
        }

        // Decodes an obfuscated string from this task's KEY_DATA.
        public static String decode(int length, int value, int index) {
            int current = 116 - value;
            int size = length + 4;
            byte[] keyData = KEY_DATA;
            int position = 166 - index;
            byte[] out = new byte[size];
            int n = 0;
            while (true) {
                position++;
                int next = n + 1;
                out[n] = (byte) current;
                if (next == size) {
                    return new String(out, 0).intern();
                }
                current = current + keyData[position] - 3;
                n = next;
            }
        }
    }
}
