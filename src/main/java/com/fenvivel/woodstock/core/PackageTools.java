/*
 * Decides whether packages fall under a whitelist of package prefixes. A whitelisted package
 * covers itself and every package nested below it.
 */
package com.fenvivel.woodstock.core;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.Collection;

import org.eclipse.recommenders.utils.names.IPackageName;
import org.eclipse.recommenders.utils.names.ITypeName;

public class PackageTools {

    /**
     * True as soon as any whitelist entry covers the package, and false for an empty whitelist.
     */
    public static boolean isWhitelisted(final IPackageName packageName, final Collection<IPackageName> whitelist) {
        return Iterables.any(whitelist, new Predicate<IPackageName>() {

            @Override
            public boolean apply(IPackageName whitelistedPackage) {
                return isSubpackage(packageName, whitelistedPackage);
            }
        });
    }

    public static boolean isWhitelisted(ITypeName typeName, final Collection<IPackageName> whitelist) {
        return isWhitelisted(typeName.getPackage(), whitelist);
    }

    /**
     * True only if every package is covered, and true for an empty packages collection because
     * Iterables.all holds vacuously.
     */
    public static boolean areAllWhitelisted(Collection<IPackageName> packages, final Collection<IPackageName> whitelist) {
        return Iterables.all(packages, new Predicate<IPackageName>() {

            @Override
            public boolean apply(IPackageName packageName) {
                return isWhitelisted(packageName, whitelist);
            }
        });
    }

    /**
     * Identifiers are matched as '/'-separated names, and the separator is appended before the
     * prefix test. So with whitelist entry a/b, both a/b and a/b/c match but a/bc does not.
     */
    private static boolean isSubpackage(final IPackageName packageName, final IPackageName whitelistedPackage) {
        if (packageName.getIdentifier().equals(whitelistedPackage.getIdentifier())) {
            return true;
        }
        if (packageName.getIdentifier().startsWith(whitelistedPackage.getIdentifier() + "/")) {
            return true;
        }
        return false;
    }
}
