package kotlin.resolve.extensions;

import f8.j_2;

import u8.p0_2;

public interface ClassFilter {
    boolean isAccessible(u8.e_2 classDescriptor, p0_2 member);

    /**
     * Rejects members that carry PLATFORM_DEPENDENT.
     */
    public final class NotPlatformDependentFilter implements ClassFilter {
        public static final NotPlatformDependentFilter INSTANCE = new NotPlatformDependentFilter();

        @Override
        public final boolean isAccessible(u8.e_2 classDescriptor, p0_2 member) {
            j_2.f(classDescriptor, "classDescriptor");
            // member is cast to v8.b_2, so any other member type throws.
            return !((v8.b_2) member).k().y(PlatformDependentAnnotations.PLATFORM_DEPENDENT);
        }
    }

    public final class AllowAllFilter implements ClassFilter {
        public static final AllowAllFilter INSTANCE = new AllowAllFilter();

        @Override
        public final boolean isAccessible(u8.e_2 classDescriptor, p0_2 member) {
            // The descriptor is still checked even though the result is always true.
            j_2.f(classDescriptor, "classDescriptor");
            return true;
        }
    }
}
