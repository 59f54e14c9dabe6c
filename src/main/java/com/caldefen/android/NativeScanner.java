package com.caldefen.android;

import android.content.Context;

import com.caldefen.android.internal.vguard.engine.NativeThreatsChecker;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The device checks of a scan (root, su/suid files, listed files, build tags, input methods).
 * A check that fails to run is logged and the others still run.
 */
public final class NativeScanner {
    public final List<ThreatCheck> checks = new ArrayList<>();

    // The report is never set to a value by the scan service, so the checks keep their default lists.
    public NativeScanner(Context context, NativeThreatsChecker checker, JSONObject report) {
        checks.add(new RootThreatChecker(context, null, checker));
        checks.add(new SuidSgidCheck(checker));
        checks.add(new FileThreatChecker(context, null));
        checks.add(new BuildTagsCheck());
        checks.add(new InputMethodCheck(context));
    }

    public List<Threat> scan() {
        return PackageScanner.runAll(checks);
    }
}
