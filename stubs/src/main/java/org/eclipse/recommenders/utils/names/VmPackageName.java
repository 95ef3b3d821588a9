// Stand-in for the org.eclipse.recommenders.utils library, which no registry here serves: only the
// members this project calls.
package org.eclipse.recommenders.utils.names;

/**
 * A package name such as "java/util".
 */
public class VmPackageName implements IPackageName {

    private final String identifier;

    private VmPackageName(String identifier) {
        this.identifier = identifier;
    }

    public static VmPackageName get(String identifier) {
        return new VmPackageName(identifier);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VmPackageName && identifier.equals(((VmPackageName) other).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }
}
