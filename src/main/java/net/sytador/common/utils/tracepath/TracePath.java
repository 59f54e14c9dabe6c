package net.sytador.common.utils.tracepath;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import net.sytador.common.utils.WebErrorReport;
import net.sytador.qlibrary.Log.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Developer diagnosis of a page that failed to load: traces the network path to the failing host
 * (one ping per hop count, as tracepath does) off the main thread, reports the error with the path
 * and shows the path in a dialog.
 */
public class TracePath {
    private static final int MAX_HOPS = 20;
    private static final Pattern HOP_PATTERN = Pattern.compile("[Ff]rom ([^\\s:]+)");

    private final Activity mActivity;
    private final int mErrorCode;
    private final String mDescription;
    private final String mFailingUrl;

    public TracePath(Activity activity, int errorCode, String description, String failingUrl) {
        mActivity = activity;
        mErrorCode = errorCode;
        mDescription = description;
        mFailingUrl = failingUrl;
    }

    public void start() {
        final String host = Uri.parse(String.valueOf(mFailingUrl)).getHost();
        new Thread(() -> {
            String path = trace(host);
            String detail = WebErrorReport.getDetailMsg(mActivity.getApplicationContext(), mErrorCode, mDescription, mFailingUrl);
            Logger.getInstance().reportFile(Log.ERROR, "TracePath", detail, path);

            mActivity.runOnUiThread(() -> {
                if (mActivity.isFinishing()) return;
                new AlertDialog.Builder(mActivity)
                        .setTitle("TracePath " + host)
                        .setMessage(path)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            });
        }).start();
    }

    /**
     * The hops to {@code host}, one line each ("ttl address"), ending when the host answers or after
     * {@link #MAX_HOPS}; a line tells why when the path cannot be traced.
     */
    public static String trace(String host) {
        if (TextUtils.isEmpty(host)) return "no host";

        StringBuilder path = new StringBuilder();
        for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
            String hop;
            boolean reached = false;
            try {
                Process process = new ProcessBuilder("ping", "-c", "1", "-W", "1", "-t", String.valueOf(ttl), host)
                        .redirectErrorStream(true).start();
                hop = "*";
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Matcher matcher = HOP_PATTERN.matcher(line);
                        if (line.contains("bytes from")) {
                            reached = true;
                            Matcher from = Pattern.compile("bytes from ([^\\s:]+)").matcher(line);
                            hop = from.find() ? from.group(1) : host;
                        } else if (matcher.find()) {
                            hop = matcher.group(1);
                        }
                    }
                }
                process.waitFor();
            } catch (Exception e) {
                path.append("trace failed: ").append(e.getMessage());
                return path.toString();
            }
            path.append(ttl).append("  ").append(hop).append('\n');
            if (reached) break;
        }
        return path.toString();
    }
}
