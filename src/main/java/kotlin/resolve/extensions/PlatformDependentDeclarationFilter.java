/*
 * Decides whether a member function of a class counts as available. NoPlatformDependent keeps a
 * function only when its annotations lack the PLATFORM_DEPENDENT marker, and All keeps every
 * function. Each is a stateless class with one shared INSTANCE.
 */
package kotlin.resolve.extensions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;

public interface PlatformDependentDeclarationFilter {
    /**
     * Both implementations throw when classDescriptor is null, but NoPlatformDependent bases its
     * answer on member alone.
     */
    boolean isFunctionAvailable(ClassDescriptor classDescriptor, SimpleFunctionDescriptor member);

    /**
     * Rejects members that carry PLATFORM_DEPENDENT.
     */
    public final class NoPlatformDependent implements PlatformDependentDeclarationFilter {
        public static final NoPlatformDependent INSTANCE = new NoPlatformDependent();

        @Override
        public final boolean isFunctionAvailable(ClassDescriptor classDescriptor, SimpleFunctionDescriptor member) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            // member is cast to Annotated, so any other member type throws.
            return !((Annotated) member).getAnnotations().hasAnnotation(PlatformDependentAnnotations.PLATFORM_DEPENDENT);
        }
    }

    /**
     * Accepts every member whatever its annotations, so nothing is hidden.
     */
    public final class All implements PlatformDependentDeclarationFilter {
        public static final All INSTANCE = new All();

        @Override
        public final boolean isFunctionAvailable(ClassDescriptor classDescriptor, SimpleFunctionDescriptor member) {
            // The descriptor is still checked even though the result is always true.
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return true;
        }
    }
}
