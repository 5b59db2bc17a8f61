/*
 * Builds Firebase components on request. Each of the four shared instances carries a fixed kind,
 * and create picks a branch from it. Kinds 0, 1 and 2 hand the container to a static factory
 * method on the A/B testing, installations or messaging registrar. Any other kind builds a
 * DefaultUserAgentPublisher from the container's set of LibraryVersion entries and a
 * GlobalLibraryVersionRegistrar. That registrar is created on first use and then shared by every
 * later publisher.
 */
package app.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.RestrictedComponentContainer;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

import java.util.Set;

public final class ComponentFactory implements com.google.firebase.components.ComponentFactory<Object> {
    public static final ComponentFactory abtRegistrar = new ComponentFactory(0);
    public static final ComponentFactory installationsRegistrar = new ComponentFactory(1);
    public static final ComponentFactory messagingRegistrar = new ComponentFactory(2);
    public static final ComponentFactory aggregateRegistrar = new ComponentFactory(3);

    /**
     * Chooses the branch in create. Kind 3, and any value other than 0, 1 or 2, including negative
     * ones, falls to the default branch.
     */
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.lambda$getComponents$0(container);
            case 1:
                return FirebaseInstallationsRegistrar.lambda$getComponents$0(container);
            case 2:
                return FirebaseMessagingRegistrar.lambda$getComponents$0(container);
            default: {
                // The container must be a RestrictedComponentContainer, or the cast throws.
                Set libraryVersions = ((RestrictedComponentContainer) container).setOf(LibraryVersion.class);
                // Lazily create the shared instance (double-checked locking)
                GlobalLibraryVersionRegistrar shared = GlobalLibraryVersionRegistrar.INSTANCE;
                // The outer check skips the lock once INSTANCE is set. The inner check, made while
                // holding the class lock, stops two threads that both saw null from each creating
                // and publishing a separate registrar.
                if (shared == null) {
                    synchronized (GlobalLibraryVersionRegistrar.class) {
                        shared = GlobalLibraryVersionRegistrar.INSTANCE;
                        if (shared == null) {
                            shared = new GlobalLibraryVersionRegistrar();
                            GlobalLibraryVersionRegistrar.INSTANCE = shared;
                        }
                    }
                }
                // Every call returns a new DefaultUserAgentPublisher, but all of them share the single registrar.
                return new DefaultUserAgentPublisher(libraryVersions, shared);
            }
        }
    }
}
