// Stand-in for firebase-analytics' connector (not served): the app only names the type.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
}
