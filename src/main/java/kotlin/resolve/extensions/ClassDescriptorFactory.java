/*
 * Three lookups a resolver can call: a yes-or-no check for a package and class name, building a
 * class descriptor from its full id, and listing the classes a package can be given.
 */
package kotlin.resolve.extensions;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Looks up classes by id, or by package name plus class name.
 */
public interface ClassDescriptorFactory {
    ClassDescriptor createClass(ClassId classId);

    boolean shouldCreateClass(FqName packageFqName, Name className);

    Collection<ClassDescriptor> getAllContributedClassesIfPossible(FqName packageFqName);
}
