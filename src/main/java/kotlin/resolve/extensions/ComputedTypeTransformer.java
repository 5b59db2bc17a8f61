/*
 * Hook that may replace the type computed for a class identified by ClassId; IdentityTransformer
 * returns the type unchanged.
 */
package kotlin.resolve.extensions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public interface ComputedTypeTransformer {
    SimpleType transformComputedType(ClassId classId, SimpleType computedType);

    public final class IdentityTransformer implements ComputedTypeTransformer {
        public static final IdentityTransformer INSTANCE = new IdentityTransformer();

        @Override
        public final SimpleType transformComputedType(ClassId classId, SimpleType computedType) {
            // Only computedType must be non-null; classId is ignored and may be null.
            Intrinsics.checkNotNullParameter(computedType, "computedType");
            return computedType;
        }
    }
}
