package app.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import d6.d_2;

import java.util.Set;

import y4.c_2;
import y4.e_2;
import y4.s_2;

/**
 * Kinds 0 to 2 hand off to the named registrar. Any other kind builds the aggregate below.
 */
public final class ComponentFactory implements e_2 {
    public static final ComponentFactory abtRegistrar = new ComponentFactory(0);
    public static final ComponentFactory installationsRegistrar = new ComponentFactory(1);
    public static final ComponentFactory messagingRegistrar = new ComponentFactory(2);
    public static final ComponentFactory aggregateRegistrar = new ComponentFactory(3);

    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b(c_2 container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return FirebaseInstallationsRegistrar.a(container);
            case 2:
                return FirebaseMessagingRegistrar.a(container);
            default: {
                // The container must be an s_2, or the cast throws.
                Set setOfProvider = ((s_2) container).i(d_2.class);
                // Lazily create the shared instance (double-checked locking)
                d6.c_2 shared = d6.c_2.s;
                if (shared == null) {
                    synchronized (d6.c_2.class) {
                        // Read again under the lock, so two threads racing past the first null
                        // check still create only one instance.
                        shared = d6.c_2.s;
                        if (shared == null) {
                            shared = new d6.c_2(0, null);
                            d6.c_2.s = shared;
                        }
                    }
                }
                // Every call returns a new d6.b_2, but all of them share the single d6.c_2.
                return new d6.b_2(setOfProvider, shared);
            }
        }
    }
}
