/*
 * Construction sets up the shared cache and a reporter on the application context. start launches
 * the risk check on its own thread, marks the guard started and runs a first scan; requestScan may
 * run again later, after the started flag is set. getSignatureFromWebService fetches a signature
 * separately.
 */
package com.caldefen.android.vguard;

import android.content.Context;
import android.util.Log;

import com.caldefen.android.CacheConfig;
import com.caldefen.android.DefaultThreatReporter;
import com.caldefen.android.ThreatCheckService;
import com.caldefen.android.internal.vguard.cache.DatabaseHandler;

import net.sytador.common.R;

import vkey.android.vos.RestClient;
import vkey.android.vos.risk.RiskCheckTask;

/**
 * The device guard: start() runs the risk check (result: RiskCheckCallback's broadcast) and the
 * threat scan (result: DefaultThreatReporter's local broadcast); the lifecycle hooks rescan on
 * resume. The signature service's address is the setting vguard_signature_url.
 */
public class VGuard {
    public final Context context;
    public final DefaultThreatReporter reporter;
    public volatile boolean vosStarted;
    public volatile String signature;

    public VGuard(Context context) {
        // The application context is kept, so the guard does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.reporter = new DefaultThreatReporter(this.context);
        // Only the first VGuard creates the shared cache; later instances reuse it, along with the
        // first package name as key.
        if (CacheConfig.databaseHandler == null) {
            CacheConfig.databaseHandler = new DatabaseHandler(this.context);
            CacheConfig.cacheKey = this.context.getPackageName();
        }
    }

    public void start() {
        final RiskCheckTask task = new RiskCheckTask(context);
        new Thread(task::runCheck).start();
        // Set before the first scan, so a resume that checks getIsVosStarted can rescan while that
        // scan is still running.
        vosStarted = true;
        requestScan();
    }

    public boolean getIsVosStarted() {
        return vosStarted;
    }

    /**
     * Each call builds a new ThreatCheckService; a RuntimeException from starting it is logged
     * rather than thrown to the caller.
     */
    public void requestScan() {
        try {
            new ThreatCheckService(context, reporter).start();
        } catch (RuntimeException e) {
            CacheConfig.databaseHandler.addLog(CacheConfig.cacheKey, Log.getStackTraceString(e), false, DatabaseHandler.LogPriority.NORMAL);
        }
    }

    public void getSignatureFromWebService() {
        RestClient client = new RestClient(context.getString(R.string.vguard_signature_url));
        client.setListener(restClient -> {
            // Integer division by 100 accepts any code from 200 to 299; any other reply leaves
            // signature unchanged, null until the first success.
            if (restClient.getResponseCode() / 100 == 2) {
                signature = restClient.getResponseBody();
            }
        });
        client.send();
    }
}
