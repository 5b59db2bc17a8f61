package app.registry;

import android.content.Context;

import java.util.HashMap;

public final class ComponentContainer {
    /**
     * Starts empty, and this class never adds to it.
     */
    public final HashMap cache = new HashMap<>();
    public final Context context;
    public final v5.b_2<w4.a_2> provider;

    public ComponentContainer(Context context, v5.b_2<w4.a_2> provider) {
        this.context = context;
        this.provider = provider;
    }
}
