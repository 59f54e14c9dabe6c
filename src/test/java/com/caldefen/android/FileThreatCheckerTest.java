/*
 * Checks under Robolectric that the file threat checker reports a configured file name only once
 * that file exists. The same config is checked twice, before and after the file is created, and
 * the test expects zero findings and then one.
 */
package com.caldefen.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.caldefen.android.internal.vguard.cache.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FileThreatCheckerTest {
    @Test
    public void configuredFileOnTheDeviceIsReported() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The static cache settings are filled in before any checker is built.
        CacheConfig.databaseHandler = new DatabaseHandler(app);
        CacheConfig.cacheKey = app.getPackageName();
        File planted = new File(app.getFilesDir(), "planted");
        ThreatConfig config = new ThreatConfig();
        config.fileNames = new String[] {planted.getPath()};

        assertEquals(0, new FileThreatChecker(app, config).check().size());
        planted.createNewFile();
        assertEquals(1, new FileThreatChecker(app, config).check().size());
    }
}
