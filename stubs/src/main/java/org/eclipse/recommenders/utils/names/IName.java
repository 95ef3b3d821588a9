// Stand-in for the org.eclipse.recommenders.utils library, which no registry here serves: only the
// members this project calls.
package org.eclipse.recommenders.utils.names;

/**
 * A VM-style name, such as "Ljava/util/List" for a type.
 */
public interface IName {

    String getIdentifier();
}
