/*
 * Reports a threat when the device's build tags contain a given substring. check first records a
 * status through CacheConfig's database handler, then reads Build.TAGS and returns a list holding
 * either one Threat or nothing. Every string it uses, namely the status key, the searched
 * substring and the threat name, comes from decode applied to DATA with fixed seeds.
 */
package com.caldefen.android;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class BuildTagsCheck implements ThreatCheck {
    public static int seed = 54;
    public static final byte[] DATA = {};

    @Override
    public final List check() {
        // The status is written before the tags are read, so it is recorded whether or not a
        // threat is found.
        CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey, decode(23, seed + 3, DATA[8]).intern(), true);
        ArrayList arrayList = new ArrayList();
        boolean tagsMatch = false;
        String tags = Build.TAGS;
        // A null TAGS value is treated as no match rather than failing on contains.
        if (tags != null && tags.contains(decode(DATA[11], -DATA[56], DATA[11]).intern())) {
            tagsMatch = true;
        }
        if (tagsMatch) {
            arrayList.add(Threat.create(decode(DATA[24], 40, seed & 0xeb).intern()));
        }
        decode(24, DATA[11], DATA[11] | 0x28).intern();
        return arrayList;
    }

    // Builds a string from consecutive deltas in DATA.
    public static String decode(int lengthSeed, int indexSeed, int valueSeed) {
        int index = indexSeed + 4;
        int value = 116 - valueSeed;
        byte[] data = DATA;
        int length = lengthSeed + 9;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos = 0;
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            value = value + data[index] - 1;
            index++;
        }
    }
}
