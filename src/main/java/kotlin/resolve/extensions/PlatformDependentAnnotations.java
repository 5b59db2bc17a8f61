package kotlin.resolve.extensions;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class PlatformDependentAnnotations {
    /**
     * The name NoPlatformDependent uses to reject members.
     */
    public static final FqName PLATFORM_DEPENDENT = new FqName("kotlin.internal.PlatformDependent");
}
