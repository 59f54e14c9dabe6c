/*
 * Flags a tampered APK by streaming the app's own package file as a zip and looking for an entry
 * name that occurs twice. check() records a status entry, stops scanning at the first repeat and
 * appends the APK's file name to the threat description. A read error returns an empty list.
 */
package com.caldefen.android;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class DuplicateEntryCheck implements ThreatCheck {
    /**
     * Seed shifted in check() to form a decode argument.
     */
    public static int keySeed = 212;
    /**
     * Byte table read by decode; call-site indices depend on its layout.
     */
    public static final byte[] KEY_DATA = {};
    public final Context context;

    public DuplicateEntryCheck(Context context) {
        this.context = context;
    }

    @Override // com.caldefen.android.ThreatCheck
    public List<Threat> check() {
        byte[] keyData = KEY_DATA;
        // Recorded before the package file is opened, so the entry exists even if reading fails.
        CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey, decode(154, keyData[4] - 1, keyData[138]), true);
        decode(181, -keyData[113], keyData[11]);
        boolean duplicateEntryFound = false;
        int offset = keyData[0] + 1;
        decode(offset, offset, keySeed >>> 2);
        List<Threat> threatList = new ArrayList<>();
        // Path of the APK file on disk that the running app was loaded from.
        String packagePath = this.context.getPackageResourcePath();
        // Try-with-resources closes both streams in reverse order on every exit path.
        try (FileInputStream fileInputStream = new FileInputStream(packagePath);
             ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {
            // HashSet.add returns false for a name already present, so entries "a", "b", "a" stop
            // the loop on the third entry.
            HashSet<String> entrySet = new HashSet<>();
            while (true) {
                // ZipInputStream walks local entry headers in file order and returns null at the
                // end of the archive.
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                // A repeated entry name indicates a tampered APK
                if (!entrySet.add(nextEntry.getName())) {
                    duplicateEntryFound = true;
                    break;
                }
            }
            decode(-keyData[133], keyData[44] - 1, keyData[155]);
            if (duplicateEntryFound) {
                decode(181, -keyData[113], keyData[11]);
                decode(keyData[222], keyData[222] | 0x28, keyData[11]);
                File modifiedApk = new File(packagePath);
                Threat threat = Threat.create(decode(181, -keyData[113], keyData[11]));
                // The description is extended only when create returned an object; the list
                // receives whatever create returned.
                if (threat != null) {
                    threat.description += decode(-keyData[133], keyData[222], keyData[222]) + modifiedApk.getName();
                }
                threatList.add(threat);
            }
            zipInputStream.closeEntry();
        } catch (IOException re) {
            decode(181, -keyData[113], keyData[11]);
            decode(181, -keyData[113], keyData[11]);
        }
        decode(113, keyData[4], keyData[3]);
        return threatList;
    }

    // Decodes an obfuscated string from KEY_DATA.
    public static String decode(int index, int length, int value) {
        byte[] keyData = KEY_DATA;
        int position = 184 - index;
        int size = length + 1;
        int current = value + 46;
        byte[] out = new byte[size];
        int n = -1;
        int last = size - 1;
        while (true) {
            n++;
            position++;
            out[n] = (byte) current;
            if (n == last) {
                return new String(out, 0).intern();
            }
            current += keyData[position];
        }
    }
}
