/*
 * Turns one scan result into one local broadcast for the given context, with the descriptions as a
 * string list and the source as a plain string extra.
 */
package com.caldefen.android;

import android.content.Context;
import android.content.Intent;

import com.caldefen.android.vguard.LocalBroadcastManager;

import java.util.ArrayList;

/**
 * Sends each scan result as a local broadcast of the SDK (ACTION_SCAN_COMPLETE) with the threat
 * descriptions and the source that found them.
 */
public class DefaultThreatReporter implements ThreatReporter {
    public static final String ACTION_SCAN_COMPLETE = "com.caldefen.android.vguard.SCAN_COMPLETE";
    public static final String EXTRA_THREATS = "threats";
    public static final String EXTRA_SOURCE = "source";

    public final Context context;

    public DefaultThreatReporter(Context context) {
        this.context = context;
    }

    @Override
    public void report(ArrayList<Threat> threats, String source) {
        ArrayList<String> descriptions = new ArrayList<>();
        // Null entries are dropped, so the list can be shorter than threats; a threat whose
        // description is null still adds a null element.
        for (Threat threat : threats) {
            if (threat != null) {
                descriptions.add(threat.description);
            }
        }
        Intent intent = new Intent(ACTION_SCAN_COMPLETE);
        intent.putStringArrayListExtra(EXTRA_THREATS, descriptions);
        intent.putExtra(EXTRA_SOURCE, source);
        // The intent goes only to receivers registered with this app's LocalBroadcastManager, not
        // to other apps.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
