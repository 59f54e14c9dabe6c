/*
 * Reports a threat when the native checker finds any files with the SUID or SGID bit set. check
 * records a status through CacheConfig's database handler, then calls hasSuidSgidFiles, which asks
 * the NativeThreatsChecker from the constructor for matching paths. The status key and threat name
 * come from decode over DATA.
 */
package com.caldefen.android;

import com.caldefen.android.internal.vguard.engine.NativeThreatsChecker;

import java.util.ArrayList;
import java.util.List;

public final class SuidSgidCheck implements ThreatCheck {
    public static final byte[] DATA = {};
    public final NativeThreatsChecker checker;

    public SuidSgidCheck(NativeThreatsChecker checker) {
        this.checker = checker;
    }

    private boolean hasSuidSgidFiles() {
        String[] findSuidSgidFiles = this.checker.findSuidSgidFiles();
        // A null or empty result both count as no files found.
        if (findSuidSgidFiles == null || findSuidSgidFiles.length <= 0) {
            return false;
        }
        for (String str : findSuidSgidFiles) {
            decode(DATA[48], DATA[18], DATA[1]).intern();
        }
        return true;
    }

    @Override
    public final List check() {
        // The status is recorded before the native scan runs.
        CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey, decode(DATA[6], DATA[6] - 1, DATA[48]).intern(), true);
        ArrayList arrayList = new ArrayList();
        if (hasSuidSgidFiles()) {
            arrayList.add(Threat.create(decode(DATA[48], DATA[18], DATA[1]).intern()));
        }
        decode(-DATA[4], DATA[48], DATA[48] | 0x27).intern();
        return arrayList;
    }

    // Builds a string from consecutive deltas in DATA.
    public static String decode(int lengthSeed, int indexSeed, int valueSeed) {
        // The index is incremented before its first use, so the first delta is read at 30 - 2 *
        // indexSeed; indexSeed 3 starts at 24.
        int index = 29 - indexSeed * 2;
        int length = lengthSeed + 7;
        byte[] data = DATA;
        int value = 115 - valueSeed;
        byte[] out = new byte[length];
        int last = length - 1;
        // pos starts at -1 because it is incremented before the first write.
        int pos = -1;
        while (true) {
            pos++;
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            value = value + data[index] - 1;
        }
    }
}
