package kotlin.resolve.extensions;

import f8.j_2;

import ja.g0_2;

public interface ComputedTypeTransformer {
    g0_2 transformComputedType(s9.b_2 classId, g0_2 computedType);

    /**
     * Returns computedType unchanged. classId is ignored and is not checked.
     */
    public final class IdentityTransformer implements ComputedTypeTransformer {
        public static final IdentityTransformer INSTANCE = new IdentityTransformer();

        @Override
        public final g0_2 transformComputedType(s9.b_2 classId, g0_2 computedType) {
            j_2.f(computedType, "computedType");
            return computedType;
        }
    }
}
