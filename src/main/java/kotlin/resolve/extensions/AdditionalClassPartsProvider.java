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
 * Lists extra function names, nested classes, synthetic functions and constructors to add to a
 * class.
 */
public interface AdditionalClassPartsProvider {
    Collection<KotlinType> getFunctionNames(ClassDescriptor classDescriptor);

    Collection<Name> getNestedClassNames(ClassDescriptor classDescriptor);

    Collection<SimpleFunctionDescriptor> getSyntheticFunctions(Name name, ClassDescriptor classDescriptor);

    Collection<ClassConstructorDescriptor> getConstructors(ClassDescriptor classDescriptor);

    /**
     * Every method returns the same EmptyList.INSTANCE regardless of its arguments.
     */
    public final class EmptyAdditionalClassPartsProvider implements AdditionalClassPartsProvider {
        public static final EmptyAdditionalClassPartsProvider INSTANCE = new EmptyAdditionalClassPartsProvider();

        @Override
        public final Collection<KotlinType> getFunctionNames(ClassDescriptor classDescriptor) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return EmptyList.INSTANCE;
        }

        @Override
        public final Collection<Name> getNestedClassNames(ClassDescriptor classDescriptor) {
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return EmptyList.INSTANCE;
        }

        @Override
        public final Collection<SimpleFunctionDescriptor> getSyntheticFunctions(Name name, ClassDescriptor classDescriptor) {
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
            return EmptyList.INSTANCE;
        }

        @Override
        public final Collection<ClassConstructorDescriptor> getConstructors(ClassDescriptor classDescriptor) {
            return EmptyList.INSTANCE;
        }
    }
}
