/*
 * Parses a JSON server configuration and publishes its values into static fields of `CacheConfig`.
 * `parse` reads an array of host entries and normalises each entry's key to a lowercase host name.
 * Where the key lacks a prefix string it is added before URL parsing, and then only `URL.getHost`
 * is kept. Each entry's value is appended to a list for that host in `hostUrls`. It then copies a
 * fixed run of required string settings, some optional settings and flags, and an interval in
 * seconds converted to milliseconds. Nothing here synchronizes on the shared static state.
 */
package com.caldefen.android;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfig extends JSONObject {
    /**
     * Raw map from interned host string to a `List` of interned strings; each `parse` replaces it
     * with a new map rather than clearing the old one.
     */
    public static Hashtable hostUrls;
    public static int mask = 128;
    public static final byte[] table = {};

    public ServerConfig(String data) throws JSONException {
        // Invalid JSON text throws `JSONException` here, before any static field changes.
        super(data);
    }

    // Rebuilds an interned string from successive deltas in the table.
    public static String decodeString(int lengthOffset, int start, int indexOffset) {
        int pos = 0;
        // Builds `50 - lengthOffset` bytes: the first is `start + 32`, and each later one
        // subtracts the table entry from `indexOffset + 4` onward, plus 2, keeping only the low 8
        // bits.
        byte[] chars = new byte[(50 - lengthOffset)];
        int index = indexOffset + 4;
        int value = start + 32;
        while (true) {
            chars[pos] = (byte) (value & 255);
            pos++;
            if (pos == chars.length) {
                return new String(chars, 0).intern();
            }
            value = (value - table[index]) - 2;
            index++;
        }
    }

    public static ServerConfig parse(String data) throws JSONException {
        final ServerConfig serverConfig = new ServerConfig(data);
        // A missing or non-array value throws `JSONException` out of `parse` before `hostUrls` is
        // replaced, so the previous map stays in place.
        JSONArray hosts = serverConfig.getJSONArray(decodeString(-table[663], table[245] + 1, mask | 0x14c));
        hostUrls = new Hashtable();
        for (int i = 0; i < hosts.length(); i++) {
            JSONObject host = hosts.getJSONObject(i);
            // `Locale.ENGLISH` keeps the lowercasing the same on every device locale, such as a
            // Turkish one, where `I` would otherwise not become `i`.
            String hostKey = host.getString(decodeString(-table[663], -table[263], -table[263] | 0x26)).toLowerCase(Locale.ENGLISH).intern();
            try {
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[41], table[19], table[19] | 0x195);
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(-table[278], table[316], mask | 0x166);
                // A key without the prefix has it prepended, so `URL` can parse a bare host name.
                final URL url = hostKey.startsWith(decodeString(table[92] + 1, -table[263], -table[263] | 0x187))
                        ? new URL(hostKey)
                        : new URL(decodeString(table[92] + 1, -table[263], -table[263] | 0x187) + hostKey);
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[1] - 1, -table[263], 304);
                url.getHost();
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[1] - 1, table[537], table[537] | 0x1a6);
                url.getPort();
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[17], table[243] - 1, (table[243] - 1) | 0x121);
                url.getDefaultPort();
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[102], table[537], mask | 0x13a);
                url.getProtocol();
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[1] - 1, table[243], mask | 0x7b);
                url.toExternalForm();
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[41], table[19], table[19] | 0x195);
                // Keeps only the host part, dropping scheme, port and path.
                hostKey = url.getHost().intern();
            } catch (final MalformedURLException e) {
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(-table[181], table[282], table[282] | 0x184);
            }
            // Entries that normalise to the same host are grouped: later ones append to the
            // existing list, in array order.
            if (hostUrls.containsKey(hostKey)) {
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[401], table[0], mask | 0x17);
                ((List) hostUrls.get(hostKey)).add(host.getString(decodeString(table[207], -table[238], 113)).intern());
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(-table[37], table[614], 594);
                decodeString(table[0], table[21], 529);
            } else {
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[401], table[0], mask | 0x64);
                final List urls = new ArrayList();
                urls.add(host.getString(decodeString(table[207], -table[238], 113)).intern());
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(-table[37], table[614], 594);
                decodeString(table[0], table[21], 529);
                hostUrls.put(hostKey, urls);
                decodeString(-table[181], table[282], table[282] | 0x184);
                decodeString(table[92] + 1, table[282], table[282] | 0x284);
                decodeString(table[36], table[31], table[31]);
            }
        }
        // The finished map is published only after every host entry has been read.
        CacheConfig.hostUrls = hostUrls;
        // `isNull` is true for a missing key and for a JSON null, so `nullableSetting` keeps its
        // old value in both cases.
        if (!serverConfig.isNull(decodeString(table[92], -table[161], -table[161] - 5))) {
            CacheConfig.nullableSetting = serverConfig.getString(decodeString(table[92], -table[161], -table[161] - 5)).intern();
            decodeString(-table[181], table[282], table[282] | 0x184);
            decodeString(table[31], table[31] | 0x44, (table[31] | 0x44) | 0x228);
        }
        // These settings are required: the first missing one throws `JSONException`, and the
        // settings before it stay assigned while the later ones keep their old values; Android's
        // `getString` coerces non-string values to strings.
        CacheConfig.firstSetting = serverConfig.getString(decodeString(table[1], table[8], 516)).intern();
        CacheConfig.secondSetting = serverConfig.getString(decodeString(-table[37], table[8], mask | 0x16a)).intern();
        CacheConfig.thirdSetting = serverConfig.getString(decodeString(table[207], table[8], mask | 0x46)).intern();
        CacheConfig.fourthSetting = serverConfig.getString(decodeString(table[36], table[8], -table[238])).intern();
        CacheConfig.fifthSetting = serverConfig.getString(decodeString(-table[278], table[648], table[648] | 0x139)).intern();
        CacheConfig.sixthSetting = serverConfig.getString(decodeString(-table[181], table[648], table[105])).intern();
        CacheConfig.seventhSetting = serverConfig.getString(decodeString(-table[181], table[648], 265)).intern();
        CacheConfig.eighthSetting = serverConfig.getString(decodeString(table[683], table[8], mask - 5)).intern();
        CacheConfig.ninthSetting = serverConfig.getString(decodeString(table[194], table[8], mask | 0x2e)).intern();
        CacheConfig.tenthSetting = serverConfig.getString(decodeString(table[25], table[8], mask | 0x225)).intern();
        CacheConfig.eleventhSetting = serverConfig.getString(decodeString(table[1] - 1, table[8], 96)).intern();
        CacheConfig.twelfthSetting = serverConfig.getString(decodeString(table[41], 84, 383)).intern();
        CacheConfig.thirteenthSetting = serverConfig.getString(decodeString(table[98], 84, table[76])).intern();
        CacheConfig.fourteenthSetting = serverConfig.getString(decodeString(table[36], 84, 566)).intern();
        CacheConfig.fifteenthSetting = serverConfig.getString(decodeString(table[80], 84, 318)).intern();
        CacheConfig.sixteenthSetting = serverConfig.getString(decodeString(table[1] - 1, 84, 534)).intern();
        CacheConfig.seventeenthSetting = serverConfig.getString(decodeString(-table[37], 84, mask | 0x128)).intern();
        CacheConfig.eighteenthSetting = serverConfig.getString(decodeString(table[180], 84, 577)).intern();
        CacheConfig.nineteenthSetting = serverConfig.getString(decodeString(table[92], 84, mask | 0x21d)).intern();
        CacheConfig.twentiethSetting = serverConfig.getString(decodeString(table[614], 84, 470)).intern();
        CacheConfig.twentyFirstSetting = serverConfig.getString(decodeString(table[25], 84, -table[302])).intern();
        CacheConfig.twentySecondSetting = serverConfig.getString(decodeString(table[1], 84, 344)).intern();
        // Optional settings are read only when the key is present; otherwise the earlier value is
        // kept.
        if (serverConfig.has(decodeString(table[58], 84, 284))) {
            CacheConfig.firstOptionalSetting = serverConfig.getString(decodeString(table[58], 84, 284)).intern();
        }
        if (serverConfig.has(decodeString(table[58], table[243] - 1, mask | 0x50))) {
            CacheConfig.secondOptionalSetting = serverConfig.getString(decodeString(table[58], table[243] - 1, 0x50 | mask)).intern();
        }
        if (serverConfig.has(decodeString(table[102], -table[633], 548))) {
            CacheConfig.thirdOptionalSetting = serverConfig.getString(decodeString(table[102], -table[633], 548)).intern();
        }
        // Reset on every parse that gets this far, before the optional flags are read.
        CacheConfig.clearedFlag = false;
        if (serverConfig.has(decodeString(table[401], table[168] - 1, mask | 0x108))) {
            // `getBoolean` throws `JSONException` when the value cannot be coerced to a boolean.
            CacheConfig.firstFlag = serverConfig.getBoolean(decodeString(table[401], table[168] - 1, mask | 0x108));
        }
        if (serverConfig.has(decodeString(table[1], table[245] + 1, 271))) {
            CacheConfig.secondFlag = serverConfig.getBoolean(decodeString(table[1], table[245] + 1, 271));
        }
        if (serverConfig.has(decodeString(table[1] - 1, 84, 606))) {
            CacheConfig.fourthOptionalSetting = serverConfig.getString(decodeString(table[1] - 1, 84, 606)).intern();
        }
        if (serverConfig.has(decodeString(table[25], table[648] - 1, table[177]))) {
            // Seconds from the server, kept in milliseconds.
            CacheConfig.intervalMillis = serverConfig.getInt(decodeString(table[25], table[648] - 1, table[177])) * 1000;
        }
        return serverConfig;
    }
}
