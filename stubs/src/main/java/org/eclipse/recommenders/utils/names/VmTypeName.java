// Stand-in for the org.eclipse.recommenders.utils library, which no registry here serves: only the
// members this project calls.
package org.eclipse.recommenders.utils.names;

/**
 * A type name such as "Ljava/util/List", whose package is "java/util".
 */
public class VmTypeName implements ITypeName {

    private final String identifier;

    private VmTypeName(String identifier) {
        this.identifier = identifier;
    }

    public static VmTypeName get(String identifier) {
        return new VmTypeName(identifier);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public IPackageName getPackage() {
        // A type in the default package has no "/" and gets the empty package name.
        int lastSlash = identifier.lastIndexOf('/');
        return VmPackageName.get(lastSlash < 0 ? "" : identifier.substring(1, lastSlash));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VmTypeName && identifier.equals(((VmTypeName) other).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }
}
