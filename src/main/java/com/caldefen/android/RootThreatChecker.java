/*
 * Decides whether the device shows signs of root by running eight probes and adding a single
 * Threat when any of them fires. The constructor merges four ThreatConfig path lists with static
 * defaults decoded from encodedData during class initialization. check() then records a status
 * under CacheConfig.cacheKey and passes the merged arrays to probes that test file existence,
 * directory contents, the output of external commands, the native checker, and the records parsed
 * by readProcessTokens and hasDangerousPackage. Every command and comparison string comes from
 * readEncodedText, so its arguments must keep table reads inside encodedData.
 */
package com.caldefen.android;

import android.content.Context;

import com.caldefen.android.internal.vguard.engine.NativeThreatsChecker;
import com.caldefen.android.internal.vguard.util.Utility;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

public final class RootThreatChecker implements ThreatCheck {

    public Context context;
    public NativeThreatsChecker nativeChecker;
    public ThreatConfig config;
    /**
     * The four merged arrays are set once in the constructor; with a null config they refer to the
     * static default arrays rather than to copies.
     */
    public String[] mergedRootPaths;
    public String[] mergedTestKeyPaths;
    public String[] mergedDangerousPaths;
    public String[] mergedWritablePaths;

    /**
     * Passed as a decoder argument in check(), hasSuspiciousProcess and readProcessTokens'
     * callers, so reassigning it changes those decoded strings.
     */
    public static int encodingSeed = 230;

    // Table the encoded strings of this class are decoded from.
    public static final byte[] encodedData = {49, 38, 124, 113, -68, -6, 6, -1, 15, -8, 62, -73, 22, -7, -5, 63, -3, -53, 3, -19,
            19, 50, -68, -2, -52, 2, -2, -5, 3, 54, -68, -2, -12, 2, 63, -75, 20, -7, 0, -3, -8, 18, -14, 69, -69, -2,
            -68, -6, 6, -1, 15, -8, 62, -51, -7, -5, 63, -68, -2, -54, -15, 17, -80, 15, -19, 12, 72, -73, -10, 83, -77,
            -2, -6, 7, -6, 15, 1, 68, -87, 14, -11, 12, 72, -82, -5, 87, -80, 11, -13, 5, 4, -10, 0, 10, -6, 1, -5, 82,
            1, -2, -6, 7, -6, 34, -19, 4, -3, -1, -13, 56, -53, 3, -19, 19, 50, -61, -3, 12, 2, -11, 61, -51, -7, -5,
            63, -68, 17, -7, -5, 63, -68, -6, 6, -1, 15, -8, 62, -73, 22, -7, -5, -34, 5, 11, -13, 31, -2, 18, -37, 3,
            2, -8, -5, 3, 2, -8, 24, -34, 48, -51, 15, -10, -1, 1, 71, 12, -83, -2, 85, -70, -9, -6, 7, 10, 54, 0, -16,
            71, -53, -5, 7, -8, -5, 8, -3, -9, 13, 55, -69, -2, 5, 11, -13, -1, -2, -68, -6, 6, -1, 15, -8, 62, -50,
            -15, 0, 65, -54, -16, 71, -53, -5, 7, -8, -5, 8, -3, -9, 13, 56, -70, -2, 5, 11, -13, -1, -2, 72, -4, 3,
            -51, -15, 5, 16, 2, -13, 78, -76, 7, -17, 17, -7, 76, -17, -9, 26, -51, -34, 5, 11, -13, 31, -2, 18, -37, 3,
            2, -8, 27, 17, -51, -34, 5, 11, -13, 31, -2, 53, -67, -5, 3, 2, -8, 75, -68, -17, 3, 17, -19, 11, -6, 1, 51,
            27, -53, -1, -17, 71, -68, -2, -12, 2, 63, -64, -1, -4, 11, -13, 15, -9, -6, 71, -51, -13, 10, -14, 3, 6, 5,
            54, -69, -2, 71, -55, -7, 3, -11, 15, 3, -4, -8, -2, 1, -5, -2, 59, -51, -2, -6, 7, -6, 58, -51, 12, -18,
            -1, 15, -13, -12, 2, 63, -70, 12, -1, -9, 14, -12, 15, -17, -2, -5, 75, -69, -2, 5, 11, -13, -3, 2, 14, -13,
            -68, -6, 6, -1, 15, -8, 62, -51, -7, -5, 63, -68, -6, 6, -1, 15, -8, 62, -68, 15, 53, -73, 22, -7, -5, 63,
            -68, -2, -68, -6, 6, -1, 15, -8, 62, -73, 22, -7, -5, 63, -68, -2, -68, -6, 6, -1, 15, -8, 62, -51, -7, -5,
            -2, -6, 7, -6, -68, -6, 6, -1, 15, -8, 62, -51, -7, -5, 63, 1, -55, -19, 4, 69, -68, -2, -68, -6, 6, -1, 15,
            -8, 62, -51, -7, -5, 63, -72, 15, -1, 6, -5, -68, 17, -7, -5, -68, -6, 6, -1, 15, -8, 62, -51, -7, -5, 63,
            -55, 5, -8, -3, -7, 18, -5, 1, 54, -68, -6, 6, -1, 15, -8, 62, -70, 2, 1, 67, -72, 18, 56, -65, 9, 0, 1, 55,
            -69, 3, 0, -5, 69, -68, -2, -68, -6, 6, -1, 15, -8, 62, -68, 15, 53, -73, 22, -7, -5, 63, -5, 3, 2, -8, 37,
            -41, -3, 32, -29, 0, -5, 38, -19, -19, 11, -13, 17, 56, -5, -53, 3, -19, 19, 50, -61, -3, 12, 2, -11, 61,
            -51, -7, -5, 63, -68, -2, -68, -2, 7, -18, 47, -29, -4, -8, -2, 1, 27, -34, 3, -4, -8, -2, 1, -5, -2, -68,
            -6, 6, -1, 15, -8, 62, -51, -7, -5, 63, -55, 5, -8, -3, -7, 18, -5, 1, 54, -68, -2, -71, 17, -9, 10, -11,
            -3, 67, -51, -7, -5, -2, 27, -68, -6, 6, -1, 15, -8, 62, -51, -7, -5, 63, 1, -55, -19, 4, 69, -12, 2, 63,
            -64, -1, -4, 11, -13, 15, -9, -6, 71, -51, -13, 10, -14, 3, 6, 5, 54, -69, -2, -53, 3, -19, 19, 50, -61, -3,
            12, 2, -11, 61, -53, 3, -19, 19, 50, -61, -3, 12, 2, -11, 61, -73, 22, -7, -5, 63, -12, 2, 63, -70, 5, -1,
            6, -5, 7, -6, -9, 2, 71, -63, 12, -6, -2, -10, 8, -62, 12, -6, -2, -10, 8, 60, -65, 8, 0, -62, 12, -6, -2,
            -10, 8, -68, -2, 70, -51, -7, -5, 63, -68, -2, -53, 3, -19, 19, 50, -61, -3, 12, 2, -11, 61, -73, 22, -7,
            -5, 63, -68, -2, -68, 17, -7, -5, 63, -68, -2, -68, -6, 6, -1, 15, -8, 62, -70, 2, 1, 67, -72, 18, 56, -65,
            9, 0, 1, 55, -69, 3, 0, -5, 69, -53, 3, -19, 19, 50, -61, -3, 12, 2, -11, 61, -68, -2, -68, -6, 6, -1, 15,
            -8, 62, -68, 17, -7, -5, -53, 3, -19, 19, 50, -50, -15, 0, 65, -54, -16, 71, -53, -5, 7, -8, -5, 8, -3, -9,
            13, 56, -70, -2, 5, 11, -13, -1, -2, 72, -4, 3, -51, -15, 5, -12, 2, 63, -61, -4, -6, 2, 11, -1, -2, 7, -17,
            1, 0, 19, 51, -69, -2, 5, 11, -13, -3, 2, 14, -13, -68, -6, 6, -1, 15, -8};

    /**
     * These initializers depend on encodedData being declared above, because static fields
     * initialize in text order. This decoder takes its arguments as length, offset, key, a
     * different order from FileThreatChecker's decoder.
     */
    public static final String[] rootPaths = {
            readEncodedText(encodedData[12], 615, 89),
            readEncodedText(encodedData[257] + 1, (encodedData[257] + 1) | 0x100, 89),
            readEncodedText(encodedData[20], 171, 91),
            readEncodedText(encodedData[244] - 1, 816, 89),
            readEncodedText(encodedData[156] - 1, 332, 89),
            readEncodedText(encodedData[79], encodedData[257], 89),
            readEncodedText(encodedData[20], 664, 89)};
    /**
     * These names are never merged with the config; hasDangerousPackage compares them
     * case-insensitively against the second field of each process record.
     */
    public static String[] packageNames = {
            readEncodedText(encodedData[6], 841, encodedData[519]),
            readEncodedText(encodedData[93], 397, encodedData[519]),
            readEncodedText(encodedData[87], 770, encodedData[519]),
            readEncodedText(encodedData[87], encodedData[2] + 1, encodedData[519]),
            readEncodedText(encodedData[93], encodedData[93] | 0x241, encodedData[519]),
            readEncodedText(encodedData[90], encodedData[90] | 0x1b9, encodedData[519]),
            readEncodedText(encodedData[18], encodedData[29], encodedData[519])};
    public static final String[] testKeyPaths = {
            readEncodedText(encodedData[103] + 1, 781, encodedData[519]),
            readEncodedText(encodedData[519], 190, encodedData[519])};
    /**
     * Each entry is used as a prefix: anyFileExistsIn and hasSuFilesNative append the same decoded
     * string to it, so any separator must already be part of the entry.
     */
    public static final String[] dangerousPaths = {
            readEncodedText(encodedData[87], 637, encodedData[519]),
            readEncodedText(encodedData[8], 105, encodedData[519]),
            readEncodedText(encodedData[232], 648, encodedData[519]),
            readEncodedText(encodedData[89], 120, encodedData[519]),
            readEncodedText(encodedData[87], 355, encodedData[519]),
            readEncodedText(encodedData[232], encodedData[232] | 0x247, encodedData[519]),
            readEncodedText(encodedData[36], 449, encodedData[519]),
            readEncodedText(encodedData[8], encodedData[8] | 0x1e0, encodedData[519]),
            readEncodedText(encodedData[156], encodedData[156] | 0x2c5, encodedData[519]),
            readEncodedText(encodedData[65], encodedData[7], encodedData[519]),
            readEncodedText(encodedData[93], encodedData[93] | 0x2a1, encodedData[519]),
            readEncodedText(encodedData[183], encodedData[20], encodedData[519]),
            readEncodedText(encodedData[61], encodedData[61] | 0x200, encodedData[519]),
            readEncodedText(encodedData[186], 757, encodedData[519]),
            readEncodedText(encodedData[41], 708, encodedData[519]),
            readEncodedText(encodedData[73], encodedData[65], encodedData[519]),
            readEncodedText(encodedData[12], 565, encodedData[519]),
            readEncodedText(encodedData[41], encodedData[41] | 0x189, encodedData[519]),
            readEncodedText(encodedData[489], encodedData[489] | 0x2b2, encodedData[519]),
            readEncodedText(encodedData[73], 726, encodedData[519]),
            readEncodedText(encodedData[6], encodedData[6] | 0x110, encodedData[519]),
            readEncodedText(encodedData[79], encodedData[79] | 0x171, encodedData[519]),
            readEncodedText(encodedData[244], 469, encodedData[519]),
            readEncodedText(encodedData[61], 366, encodedData[519]),
            readEncodedText(encodedData[186], -encodedData[520], encodedData[519])};
    /**
     * hasNonEmptyDirectory flags these only when they are existing directories with at least one
     * entry.
     */
    public static final String[] writablePaths = {
            readEncodedText(encodedData[25], encodedData[25] | 0x220, encodedData[519]),
            readEncodedText(encodedData[6], 693, encodedData[519])
    };

    /**
     * Same merge rule as FileThreatChecker: a null or empty config list keeps the default array,
     * and otherwise the result is a deduplicated, unordered union without nulls.
     */
    public RootThreatChecker(Context context, ThreatConfig config, NativeThreatsChecker nativeChecker) {
        this.context = context;
        this.nativeChecker = nativeChecker;
        this.config = config;
        if (config != null) {
            mergedRootPaths = mergeLists(config.rootPaths, rootPaths);
            mergedTestKeyPaths = mergeLists(this.config.testKeyPaths, testKeyPaths);
            mergedDangerousPaths = mergeLists(this.config.dangerousPaths, dangerousPaths);
            mergedWritablePaths = mergeLists(this.config.writablePaths, writablePaths);
        }else{
            mergedRootPaths = rootPaths;
            mergedTestKeyPaths = testKeyPaths;
            mergedDangerousPaths = dangerousPaths;
            mergedWritablePaths = writablePaths;
        }
    }

    private String[] mergeLists(final String [] configFiles, final String[] additionalFiles) {
        if(configFiles != null && configFiles.length > 0){
            Set<String> mergedSet = unionOf(configFiles,additionalFiles);
            return mergedSet.toArray(new String[mergedSet.size()]);
        }
        return additionalFiles;
    }

    /**
     * setA must be non-null because iterating it would throw; mergeLists only calls this after
     * checking it.
     */
    public static HashSet<String> unionOf(final String [] setA,final String [] setB){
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

    /**
     * Returns true only when the decoded two-part command starts and its standard output yields a
     * first line. The exit code and standard error are ignored. A failure to start or any
     * exception while reading gives false, and the finally block destroys the process on every
     * path after it has started.
     */
    public static boolean hasSuExecutable() {
        Process process;
        try {
            process = Runtime.getRuntime().exec(
                    new String[] {readEncodedText(encodedData[232], 429, encodedData[519]),
                            readEncodedText(encodedData[76], encodedData[76] | 0x254, 105)});
        } catch (IOException e) {
            return false;
        }
        try (final BufferedReader in = new BufferedReader((
                new InputStreamReader(process.getInputStream())))) {
            String str = in.readLine();
            if (str == null) {
                return false;
            }
            readEncodedText(encodedData[87], 136, -encodedData[11]);
            readEncodedText(encodedData[156], 147, 89);
        } catch (Exception e) {
            return false;
        } finally {
            process.destroy();
        }
        return true;
    }

    /**
     * Returns false without calling native code when nativeChecker is null or there are no
     * dangerous paths. Otherwise every prefix gets the decoded suffix, and the native checker
     * receives the full array together with its length.
     */
    private boolean hasSuFilesNative() {
        boolean result = false;
        if(nativeChecker != null && mergedDangerousPaths != null && mergedDangerousPaths.length > 0) {
            String su = readEncodedText(encodedData[76], encodedData[76] | 0x254, 105);
            int size = mergedDangerousPaths.length;
            String[] fullPaths = new String [size];
            for (int i = 0; i < size; i++) {
                fullPaths[i] = mergedDangerousPaths[i] + su;
            }
            result = size > 0 ? nativeChecker.checkForSuFilesNative(fullPaths, size) : false;

            readEncodedText(encodedData[87], 136, -encodedData[11]);
            readEncodedText(encodedData[41], encodedData[41] | 0x1ec, 89);
        }
        return result;
    }

    public static boolean anyFileExistsIn(String paths[]) {
        String su = readEncodedText(encodedData[76], encodedData[76] | 0x254, 105);
        if(paths != null && paths.length > 0) {
            int pathsLength = paths.length;
            for (int i = 0; i < pathsLength; i++) {
                // String concatenation turns a null entry into the text "null" followed by the
                // suffix, so a null entry is tested as that literal path rather than throwing.
                String checkSuPath = paths[i] + su;
                if (new File(checkSuPath).exists()) {
                    readEncodedText(encodedData[87], 136, -encodedData[11]);
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * Entries are used as complete paths without a suffix, and the method returns at the first one
     * that exists. A null entry would make the File constructor throw NullPointerException.
     */
    public static boolean anyPathExists(String paths[]) {
        if(paths != null && paths.length > 0) {
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    /**
     * The method does not stop early: every path is visited even after one has matched. listFiles
     * returns null on an I/O error, which counts here as empty.
     */
    public static boolean hasNonEmptyDirectory(String[] dirPaths) {
        boolean result = false;
        if(dirPaths != null){
            for (String path : dirPaths) {
                File dirFile = new File(path);
                if (dirFile.exists() && dirFile.isDirectory()) {
                    File[] contents = new File(path).listFiles();
                    if (contents != null && contents.length > 0) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    @Override
    public final List check() {
        // The status is written before any probe runs, so it is stored even if a probe later
        // throws.
        CacheConfig.databaseHandler.setStatus(CacheConfig.cacheKey,
                readEncodedText(encodedData[244] - 1, encodingSeed - 3, 105), true);
        List threats = new ArrayList<>();

        // All eight probes are evaluated before the combined test, so every probe runs, including
        // the external commands, even after an earlier probe has already returned true.
        boolean hasTestKeyPath = anyPathExists(mergedTestKeyPaths);
        boolean hasProcess = hasSuspiciousProcess();
        boolean hasRootPath = Utility.checkPaths(context, Arrays.asList(mergedRootPaths));
        boolean hasDangerousPath = anyFileExistsIn(mergedDangerousPaths);
        boolean hasSu = hasSuExecutable();
        boolean hasSuNative = hasSuFilesNative();
        boolean hasWritableDir = hasNonEmptyDirectory(mergedWritablePaths);
        boolean hasPackage = hasDangerousPackage(packageNames);

        // One Threat is added however many probes fire, so the list never holds more than one
        // entry.
        if (hasTestKeyPath || hasProcess || hasRootPath || hasDangerousPath || hasSu || hasSuNative
                || hasWritableDir || hasPackage) {
            threats.add(Threat.create(readEncodedText(encodedData[87], 136, -encodedData[11])));
        }

        readEncodedText(encodedData[244], 252, encodingSeed & 0x15b);
        return threats;
    }

    /**
     * IOException from starting the command leaves the result false. The process is destroyed in
     * the inner finally block once it has started.
     */
    public static boolean hasSuspiciousProcess() {
        readEncodedText(encodedData[87], 136, -encodedData[11]);
        readEncodedText(encodedData[93], 548, 94);
        boolean result = false;

        try {
            // ProcessBuilder treats this single decoded string as the whole program name; unlike
            // Runtime.exec(String), it is not split on whitespace.
            Process p = new ProcessBuilder(
                    readEncodedText(encodedData[76], encodedData[87], encodingSeed & 0x17f)).start();
            try (Scanner scan = new Scanner(new DataInputStream(p.getInputStream()))) {
                // The first line of the output is skipped.
                if (scan.hasNextLine()) {
                    scan.nextLine();
                }
                while (scan.hasNext()) {
                    String lines = scan.nextLine();
                    // The method returns true at the first line that contains either decoded
                    // substring.
                    if (lines.contains(readEncodedText(encodedData[73], 558, 90)) ||
                            lines.contains(readEncodedText(encodedData[36], 312, 90))) {
                        readEncodedText(encodedData[87], 136, -encodedData[11]);
                        result = true;
                        break;
                    }
                }
            } finally {
                p.destroy();
            }
        } catch (IOException e) {
            readEncodedText(encodedData[87], 136, -encodedData[11]);
            readEncodedText(encodedData[87], 136, -encodedData[11]);
        }

        return result;
    }

    /**
     * Returns an empty array when the command cannot start. If Scanner.next() throws, for example
     * when there is no output, processTokensRaw stays "" and the split below yields one empty
     * element rather than an empty array.
     */
    public static String[] readProcessTokens(){
        InputStream stream = null;
        Process process = null;
        try {
            // Runtime.exec(String) splits the decoded command on whitespace into a program name
            // and its arguments.
            process = Runtime.getRuntime().exec(
                    readEncodedText(encodedData[90], encodedData[90] | 0x193, 99));
            stream = process.getInputStream();
        } catch (IOException e) {
            readEncodedText(encodedData[87], 136, -encodedData[11]);
            readEncodedText(encodedData[87], 94, 99);
            e.getMessage();
        }

        if(stream == null){
            return new String[0];
        }

        String processTokensRaw = "";
        try (Scanner s = new Scanner(stream)) {
            // useDelimiter takes a regular expression; next() returns all output up to the first
            // match as a single token.
            processTokensRaw = s.useDelimiter(readEncodedText(encodedData[76], 598, encodedData[97])).next();
        } catch (Exception e){
            readEncodedText(encodedData[87], 136, -encodedData[11]);
            readEncodedText(encodedData[87], 94, 99);
            e.getMessage();
        } finally {
            process.destroy();
        }

        // split also takes a regular expression, and it drops trailing empty elements.
        String[] result = (processTokensRaw != null)
                ? processTokensRaw.split(readEncodedText(encodedData[38], encodedData[257], encodedData[38]))
                : new String [0];

        return result;
    }

    // Looks for a listed process whose fourth field contains the expected value.
    private boolean hasDangerousPackage(String [] dangerousProcesses){

        // Each record comes from readProcessTokens, so an unreadable command output gives either
        // no records or one empty record, and neither can match.
        String[] processTokens = RootThreatChecker.readProcessTokens();

        for (String processToken : processTokens) {
            if (processToken != null) {
                String[] tokens = processToken.split(
                        readEncodedText(encodedData[38], encodedData[38] | 0xe3, encodedData[12]));
                // A record needs at least four fields; for a record split into {f0, f1, f2, f3},
                // f1 is compared against the names and f3 is split into the values checked below.
                // Records with fewer fields are skipped.
                String packageName = (tokens.length >=4) ? tokens[1] : null;
                String appId = (tokens.length >= 4) ? tokens[3] : null;

                if ((packageName != null && appId != null) &&
                        (dangerousProcesses != null &&
                                dangerousProcesses.length > 0)) {
                    for (String dangerousProcess : dangerousProcesses) {
                        if (packageName.equalsIgnoreCase(dangerousProcess)) {
                            // Each part of the fourth field must equal the decoded value, ignoring
                            // case, rather than merely contain it. The first record that matches
                            // returns true.
                            String[] uids = appId.split(
                                    readEncodedText(encodedData[38], encodedData[38] | 0x197, encodedData[103]));
                            for (String uid : uids) {
                                if (uid.equalsIgnoreCase(readEncodedText(encodedData[76], 528, 104))) {
                                    readEncodedText(encodedData[87], 136, -encodedData[11]);
                                    readEncodedText(encodedData[519], encodingSeed >>> 2, encodedData[12]);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    // Decodes length + 1 characters; each one is the previous minus the next table entry.
    public static String readEncodedText(int length, int offset, int key) {
        // The first byte is key + 10, and the table reads start at offset + 5. Exactly length
        // entries are read, indexes offset + 5 through offset + 4 + length, producing length + 1
        // bytes. For example, with length 2 and key 0 the bytes are 10, then 10 -
        // encodedData[offset + 5], then that value minus encodedData[offset + 6]. A length of -1
        // makes an empty array whose first write throws, and anything lower throws
        // NegativeArraySizeException.
        int data2 = key + 10;
        int index1 = offset + 4;
        byte[] tempByteArray1 = new byte[length + 1];
        int i = 0;
        while(true) {
            index1++;
            tempByteArray1[i] = (byte) data2;
            if(i==length) break;
            i++;
            data2 -= encodedData[index1];
        }
        // The (byte) cast keeps only the low 8 bits of data2, and the zero high byte maps each
        // byte to a char in the 0-255 range.
        return new String(tempByteArray1,0).intern();
    }
}
