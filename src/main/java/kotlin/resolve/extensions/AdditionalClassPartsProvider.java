package kotlin.resolve.extensions;

import f8.j_2;

import ja.z_2;

import java.util.Collection;

import u7.s_2;

import u8.p0_2;

/**
 * Lists extra function names, nested classes, synthetic functions and constructors to add to a
 * class.
 */
public interface AdditionalClassPartsProvider {
    Collection<z_2> getFunctionNames(u8.e_2 classDescriptor);

    Collection<s9.e_2> getNestedClassNames(u8.e_2 classDescriptor);

    Collection<p0_2> getSyntheticFunctions(s9.e_2 name, u8.e_2 classDescriptor);

    Collection<u8.d_2> getConstructors(u8.e_2 classDescriptor);

    /**
     * Every method returns the same s_2.r regardless of its arguments.
     */
    public final class EmptyAdditionalClassPartsProvider implements AdditionalClassPartsProvider {
        public static final EmptyAdditionalClassPartsProvider INSTANCE = new EmptyAdditionalClassPartsProvider();

        @Override
        public final Collection<z_2> getFunctionNames(u8.e_2 classDescriptor) {
            j_2.f(classDescriptor, "classDescriptor");
            return s_2.r;
        }

        @Override
        public final Collection<s9.e_2> getNestedClassNames(u8.e_2 classDescriptor) {
            j_2.f(classDescriptor, "classDescriptor");
            return s_2.r;
        }

        @Override
        public final Collection<p0_2> getSyntheticFunctions(s9.e_2 name, u8.e_2 classDescriptor) {
            j_2.f(name, "name");
            j_2.f(classDescriptor, "classDescriptor");
            return s_2.r;
        }

        @Override
        public final Collection<u8.d_2> getConstructors(u8.e_2 classDescriptor) {
            return s_2.r;
        }
    }
}
