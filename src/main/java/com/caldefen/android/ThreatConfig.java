package com.caldefen.android;

/**
 * Extra names and paths the checks add to their own default lists.
 */
public final class ThreatConfig {
    public String[] fileNames;
    public String[] filePaths;
    public String[] rootPaths;
    public String[] testKeyPaths;
    public String[] dangerousPaths;
    public String[] writablePaths;
}
