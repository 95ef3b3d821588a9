// Stand-in for the org.eclipse.recommenders.utils library, which no registry here serves: only the
// members this project calls.
package org.eclipse.recommenders.utils.names;

public interface IPackageName extends IName {
}
