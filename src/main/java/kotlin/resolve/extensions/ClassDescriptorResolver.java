package kotlin.resolve.extensions;

import java.util.Collection;

/**
 * Looks up classes by id, or by package name plus class name.
 */
public interface ClassDescriptorResolver {
    u8.e_2 resolveClass(s9.b_2 classId);

    boolean containsClass(s9.c_2 packageFqName, s9.e_2 className);

    Collection<u8.e_2> getAllClasses(s9.c_2 packageFqName);
}
