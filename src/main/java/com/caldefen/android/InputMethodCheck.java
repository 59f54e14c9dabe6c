/*
 * Reports a threat when an enabled input method's ID contains a given substring. check asks
 * hasInputMethod, which fetches the InputMethodManager through the Context passed to the
 * constructor and scans its enabled list. The service name, the searched substring and the threat
 * name all come from decode over DATA.
 */
package com.caldefen.android;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

public final class InputMethodCheck implements ThreatCheck {
    public static final byte[] DATA = {};
    public final Context context;

    public InputMethodCheck(Context context) {
        this.context = context;
    }

    /**
     * Stops at the first ID containing str; an empty enabled list returns false.
     */
    private boolean hasInputMethod(String str) {
        List<InputMethodInfo> enabledInputMethodList = ((InputMethodManager) this.context.getSystemService(decode(DATA[28], DATA[4], DATA[28]).intern())).getEnabledInputMethodList();
        int size = enabledInputMethodList.size();
        for (int i = 0; i < size; i++) {
            if (enabledInputMethodList.get(i).getId().contains(str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final List check() {
        ArrayList arrayList = new ArrayList();
        // The match is on a substring of the ID, so any ID containing the decoded text counts.
        if (hasInputMethod(decode(DATA[32], DATA[5], DATA[15] - 1).intern())) {
            arrayList.add(Threat.create(decode(DATA[32], DATA[28], DATA[33]).intern()));
        }
        return arrayList;
    }

    // Builds a string from consecutive deltas in DATA.
    public static String decode(int valueSeed, int lengthSeed, int indexSeed) {
        int value = 105 - valueSeed * 22;
        int index = indexSeed + 4;
        int length = 20 - lengthSeed;
        byte[] data = DATA;
        byte[] out = new byte[length];
        int pos = 0;
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            // next is compared before the delta is read, so the last byte never reads past the
            // delta it needs.
            if (next == length) {
                return new String(out, 0);
            }
            value = value + data[index] - 3;
            index++;
            pos = next;
        }
    }
}
