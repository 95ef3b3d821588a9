/*
 * Fixes how whitelist matching works. A package matches if it equals a whitelisted package or lies
 * under it at a slash, a type matches through its package, and the all-whitelisted check needs
 * every package to match.
 */
package com.fenvivel.woodstock.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

import org.eclipse.recommenders.utils.names.IPackageName;
import org.eclipse.recommenders.utils.names.VmPackageName;
import org.eclipse.recommenders.utils.names.VmTypeName;
import org.junit.Test;

public class PackageToolsTest {

    private static final List<IPackageName> WHITELIST = ImmutableList.<IPackageName> of(VmPackageName.get("org/example"));
    private static final List<IPackageName> NONE = Collections.emptyList();

    @Test
    public void whitelistCoversPackageAndSubpackagesOnly() {
        assertTrue(PackageTools.isWhitelisted(VmPackageName.get("org/example"), WHITELIST));
        assertTrue(PackageTools.isWhitelisted(VmPackageName.get("org/example/ui"), WHITELIST));
        // "org/examples" starts with "org/example" but not at a slash, so it must not match; a
        // plain startsWith would let it pass.
        assertFalse(PackageTools.isWhitelisted(VmPackageName.get("org/examples"), WHITELIST));
        // A type is judged by its package, here org/example/ui, which lies under the whitelisted
        // org/example.
        assertTrue(PackageTools.isWhitelisted(VmTypeName.get("Lorg/example/ui/View"), WHITELIST));
        assertFalse(PackageTools.isWhitelisted(VmTypeName.get("Lorg/other/View"), WHITELIST));
    }

    @Test
    public void emptyWhitelistMatchesNothing() {
        assertFalse(PackageTools.isWhitelisted(VmPackageName.get("org/example"), NONE));
    }

    @Test
    public void allPackagesMustBeWhitelisted() {
        IPackageName ui = VmPackageName.get("org/example/ui");
        assertTrue(PackageTools.areAllWhitelisted(ImmutableList.of(ui), WHITELIST));
        assertFalse(PackageTools.areAllWhitelisted(ImmutableList.of(ui, VmPackageName.get("org/other")), WHITELIST));
        // An empty package list counts as all whitelisted even against an empty whitelist. By
        // contrast, a single package against the empty whitelist fails, as the test above shows.
        assertTrue(PackageTools.areAllWhitelisted(NONE, NONE));
    }
}
