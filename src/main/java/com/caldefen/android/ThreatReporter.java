/*
 * Receives the threats one scan found, with the name of their source.
 */
package com.caldefen.android;

import java.util.ArrayList;

public interface ThreatReporter {
    void report(ArrayList<Threat> threats, String source);
}
