/*
 * Contract for a single check whose check() returns the threats found.
 */
package com.caldefen.android;

import java.util.List;

public interface ThreatCheck {
    List<Threat> check();
}
