/*
 * Holds an Android Context, a Provider of AnalyticsConnector and a HashMap that starts empty. All
 * three are final fields, set once by the constructor or at declaration.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;

public final class ComponentContainer {
    public final HashMap cache = new HashMap<>();
    public final Context context;
    public final Provider<AnalyticsConnector> provider;

    public ComponentContainer(Context context, Provider<AnalyticsConnector> provider) {
        this.context = context;
        this.provider = provider;
    }
}
