package kotlin.resolve.extensions;

public final class PlatformDependentAnnotations {
    /**
     * The name NotPlatformDependentFilter uses to reject members.
     */
    public static final s9.c_2 PLATFORM_DEPENDENT = new s9.c_2("kotlin.internal.PlatformDependent");
}
