/*
 * Wraps a JSONException as the cause of a checked exception, so callers must catch or declare
 * parse failures.
 */
package com.nd.cosplay.app;

import org.json.JSONException;

/**
 * Checked exception the JSON parsers throw when the text is not valid JSON.
 */
public class CrashReporter extends Exception {
    private static final long serialVersionUID = 1L;

    public CrashReporter(Throwable cause) {
        super(cause);
    }

    public static CrashReporter wrap(JSONException e) {
        return new CrashReporter(e);
    }
}
