// Stand-in for the org.eclipse.recommenders.utils library, which no registry here serves: only the
// members this project calls.
package org.eclipse.recommenders.utils.names;

/**
 * A method name such as "Ljava/util/List.add(Ljava/lang/Object;)Z": the declaring type, a dot, the
 * method's simple name and its descriptor.
 */
public class VmMethodName implements IMethodName {

    private final String identifier;

    private VmMethodName(String identifier) {
        this.identifier = identifier;
    }

    public static VmMethodName get(String identifier) {
        return new VmMethodName(identifier);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public ITypeName getDeclaringType() {
        return VmTypeName.get(identifier.substring(0, nameStart() - 1));
    }

    @Override
    public boolean isInit() {
        return getName().equals("<init>");
    }

    @Override
    public boolean isStaticInit() {
        return getName().equals("<clinit>");
    }

    private String getName() {
        return identifier.substring(nameStart(), identifier.indexOf('('));
    }

    private int nameStart() {
        return identifier.lastIndexOf('.', identifier.indexOf('(')) + 1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof VmMethodName && identifier.equals(((VmMethodName) other).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }
}
