/*
 * Reports one threat when any listed file name exists on disk or when Utility.checkPaths flags any
 * listed path. The constructor builds the fileNames and paths arrays, either as the union of the
 * ThreatConfig lists with the static defaults or as the defaults alone, and check() later reads
 * only those arrays. Every string constant is produced by readEncodedText from encodedData,
 * including the defaults, which are built while the class initializes. check() writes a status
 * under CacheConfig.cacheKey before it runs either test and returns a list holding at most one
 * Threat.
 */
package com.caldefen.android;

import android.content.Context;

import com.caldefen.android.internal.vguard.util.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FileThreatChecker implements ThreatCheck {

    /**
     * The defaultPaths initializer and check() pass this value to the decoder; because it is
     * public and non-final, reassigning it changes what check() decodes afterwards.
     */
    public static int encodingSeed = 17;

    // Table the encoded strings of this class are decoded from.
    public static final byte[] encodedData = {52, 21, 31, -103, 71, 9, -3, 4, -12, 11, -59, 53, 18, 3, -62, 39, 37, -2, -8, 16, 6,
            1, -11, 16, -65, 54, 18, -2, 4, -52, 71, 0, -10, 23, -69, 54, 16, -7, 17, 0, -3, -2, -51, 77, -5, 2, 7, -11,
            2, -51, 62, 8, 8, 4, -16, 14, 3, -4, 16, 15, 1, -60, 57, 4, 20, -18, 6, 21, -18, 16, -8, 5, -52, 71, 0, 3,
            8, -14, 12, 6, -11, 13, -24, -14, 54, 37, -2, -8, 16, -26, 33, -11, 16, -79, 70, 8, 0, 1, 11, -72, 71, 20,
            0, -14, 22, -8, 9, 2, -48, -24, -13, 1, 16, -75, 79, -4, 20, -14, 10, -73, 20, 12, -23, 54, 37, -2, -8, 16,
            -26, 33, -11, 16, -44, 40, 0, 1, 11, 15, 1, -60, 57, 4, 20, -18, 6, 21, -18, 16, -8, 5, -52, 71, 0, 3, 8,
            -14, 12, 6, -11, 13, 8, -1, 12, 1, 15, 1, -60, 79, -22, 5, 8, 14, 0, 2, 2, -4, -54, 73, -12, 11, 6, 5, 0, 3,
            8, 1, -10, 11, 5, 10, -14, 8, -5, 15, 1, -60, 59, 12, 6, -2, 15, -14, 8, -60, 61, 4, -2, 4, 16, 0, 3, 8, 15,
            1, -60, 72, -15, 23, 0, -6, 5, -58, 72, 5, -16, 20, 4, 1, -14, 22, -12, 15, 1, -60, 54, 15, 6, -5, 10, 6,
            -14, 21, -66, 61, 4, -2, 4, 11, 15, -4, 0, 3, 8, 37, -2, -8, 16, -26, 33, -11, 16, -44, 40, 0, 1, 11};

    public Context context;
    public String[] paths;
    public String[] fileNames;
    public ThreatConfig config;
    
    /**
     * Java runs static initializers in text order, so this decode works only because encodedData
     * is declared above; moved higher, it would read a null table and class initialization would
     * fail.
     */
    public static final String[] defaultFileNames = new String[] {
            readEncodedText(encodedData[161], encodedData[31], encodedData[46])};

    public static String[] defaultPaths= new String[] {
            readEncodedText(encodedData[25], encodedData[0], encodedData[51]),
            readEncodedText(encodedData[33], encodedData[11], encodedData[31]),
            readEncodedText(207, encodedData[0], encodedData[78]),
            readEncodedText(132, encodedData[0], encodedData[7]),
            readEncodedText(encodingSeed | 0x8e, encodedData[0], encodedData[45]),
            readEncodedText(226, encodedData[0], encodedData[5]),
            readEncodedText(188, encodedData[0], encodedData[78])};

    /**
     * With a null config the instance arrays refer to the static default arrays themselves, so
     * writing into fileNames or paths changes the defaults seen by every instance.
     */
    public FileThreatChecker(Context context, ThreatConfig config){
        this.context = context;
        this.config = config;
        if(config != null) {
            fileNames = mergeLists(config.fileNames, defaultFileNames);
            paths = mergeLists(this.config.filePaths, defaultPaths);
        }else{
            fileNames = defaultFileNames;
            paths = defaultPaths;
        }
    }

    /**
     * A null or empty config list returns additionalFiles unchanged. Otherwise nulls are dropped,
     * duplicates collapse and order is lost, so config {"a","a",null} plus defaults {"b"} yields
     * the two entries "a" and "b" in HashSet order.
     */
    private String[] mergeLists(final String [] configFiles, final String[] additionalFiles) {
        if(configFiles != null && configFiles.length > 0){
            Set<String> mergedSet = unionOf(configFiles,additionalFiles);
            return mergedSet.toArray(new String[mergedSet.size()]);
        }
        return additionalFiles;
    }

    /**
     * setA must be non-null because the first loop would throw NullPointerException; mergeLists
     * guarantees this, while setB may be null or empty.
     */
    public static HashSet<String> unionOf(final String [] setA, final String [] setB){
        HashSet<String> unionSet = new HashSet<>();
        for (String valueA : setA) {
            if (valueA != null) unionSet.add(valueA);
        }

        if (setB != null && setB.length > 0) {
            for (String valueB : setB) {
                if (valueB != null) unionSet.add(valueB);
            }
        }
        return unionSet;
    }

    @Override
    public final List check(){

        // The status is written before either test runs, so it is recorded even if a later test
        // throws.
        CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey,
                readEncodedText(105, encodingSeed << 2, encodedData[7]), true);
        List threats = new ArrayList<>();

        // Both results are computed before the test below, so Utility.checkPaths runs even when a
        // file name has already matched.
        boolean hasFailedFileNameCheck = anyFileExists();
        boolean hasFailedPathCheck = Utility.checkPaths(context, Arrays.asList(paths));

        if (hasFailedFileNameCheck || hasFailedPathCheck) {
            threats.add(Threat.create(readEncodedText(248, encodedData[16] - 1, encodedData[12])));
        }

        readEncodedText(encodedData[43], encodingSeed | 0xc, encodedData[13]);
        return threats;
    }

    /**
     * Returns at the first entry that exists and skips null entries; relative names resolve
     * against the process working directory, as java.io.File does.
     */
    private boolean anyFileExists() {
        if(this.fileNames != null && this.fileNames.length > 0) {
            for (String fileCheckList : fileNames) {
                if (fileCheckList != null && new File(fileCheckList).exists()) {
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    // Decodes 32 - length characters; each step adds the next table entry minus 3.
    public static String readEncodedText(int offset, int key, int length) {
        // The first byte is key + 47, and the table reads start at offset + 5 because index1 is
        // incremented before each use. The loop breaks before reading for the last byte, so it
        // reads entries offset + 5 through offset + 35 - length. For example, with key 0 and
        // offset 10 the bytes are 47, then 47 + encodedData[15] - 3, and so on. A length of 32
        // makes an empty array whose first write throws, and a larger length throws
        // NegativeArraySizeException.
        int data2 = key + 47;
        int index1 = offset + 4;
        byte[] tempByteArray1 = new byte[32 - length];
        int i = 0;
        while(true) {
            index1++;
            tempByteArray1[i] = (byte) data2;
            if(i + 1 == 32 - length)
                break;
            data2 = data2 + encodedData[index1] - 3;
            i++;
        }
        // This String constructor takes a high byte of 0, so each byte becomes one char in the
        // 0-255 range; the (byte) cast above keeps only the low 8 bits of data2. intern() returns
        // the shared canonical instance.
        return new String(tempByteArray1,0).intern();
    }
}
