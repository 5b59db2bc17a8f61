/*
 * Extension point that names extra supertypes, function names, functions and constructors for a
 * class given by a ClassDescriptor. getFunctions takes a Name together with the class. None is the
 * shared empty answer for every query.
 */
package kotlin.resolve.extensions;

import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Lists the extra supertypes, function names, functions and constructors to add to a
 * class.
 */
public interface AdditionalClassPartsProvider {
    Collection<KotlinType> getSupertypes(ClassDescriptor classDescriptor);

    Collection<Name> getFunctionsNames(ClassDescriptor classDescriptor);

    Collection<SimpleFunctionDescriptor> getFunctions(Name name, ClassDescriptor classDescriptor);

    Collection<ClassConstructorDescriptor> getConstructors(ClassDescriptor classDescriptor);

    /**
     * Every method returns the same EmptyList.INSTANCE regardless of its arguments.
     */
    public final class None implements AdditionalClassPartsProvider {
        /**
         * One shared instance; it keeps no state.
         */
        public static final None INSTANCE = new None();

        @Override
        public final Collection<KotlinType> getSupertypes(ClassDescriptor classDescriptor) {
            // A null descriptor fails here, as in getFunctionsNames and getFunctions.
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return EmptyList.INSTANCE;
        }

        @Override
        public final Collection<Name> getFunctionsNames(ClassDescriptor classDescriptor) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return EmptyList.INSTANCE;
        }

        @Override
        public final Collection<SimpleFunctionDescriptor> getFunctions(Name name, ClassDescriptor classDescriptor) {
            Intrinsics.checkNotNullParameter(name, "name");
            // Both arguments are checked before the empty result is returned.
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return EmptyList.INSTANCE;
        }

        @Override
        public final Collection<ClassConstructorDescriptor> getConstructors(ClassDescriptor classDescriptor) {
            // Unlike the other three methods, this one does not check its argument, so a null
            // descriptor is accepted and still gets the empty list.
            return EmptyList.INSTANCE;
        }
    }
}
