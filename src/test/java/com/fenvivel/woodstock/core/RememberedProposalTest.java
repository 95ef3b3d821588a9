/*
 * Fixes what the two proposal kinds accept and report: required arguments, which method names each
 * allows, the packages they touch, the optional e-mail, and how session and message IDs behave.
 */
package com.fenvivel.woodstock.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.google.common.collect.ImmutableList;

import org.eclipse.recommenders.utils.names.ITypeName;
import org.eclipse.recommenders.utils.names.VmMethodName;
import org.eclipse.recommenders.utils.names.VmPackageName;
import org.eclipse.recommenders.utils.names.VmTypeName;
import org.junit.Test;
import org.sonatype.aether.artifact.Artifact;
import org.sonatype.aether.util.artifact.DefaultArtifact;

public class RememberedProposalTest {

    private static final Artifact LIB = new DefaultArtifact("org.example:lib:1.0");
    private static final ITypeName LIST = VmTypeName.get("Ljava/util/List");

    @Test
    public void callProposalTouchesTheTypesPackage() {
        RememberedCallProposal first = new RememberedCallProposal("dev@example.org", LIB, LIST,
                VmMethodName.get("Ljava/util/List.size()I"));
        RememberedCallProposal second = new RememberedCallProposal(null, LIB, LIST,
                VmMethodName.get("Ljava/util/List.size()I"));

        // A call proposal touches only its receiver type's package: Ljava/util/List gives
        // java/util.
        assertEquals(ImmutableList.of(VmPackageName.get("java/util")), first.getTouchedPackages());
        assertEquals("dev@example.org", first.getUserEMail().get());
        assertFalse(second.getUserEMail().isPresent());
        // Two proposals built in the same run share a session ID, but each gets its own message
        // ID.
        assertEquals(first.getSessionID(), second.getSessionID());
        assertNotEquals(first.getMessageID(), second.getMessageID());
    }

    @Test(expected = NullPointerException.class)
    public void callProposalNeedsArtifact() {
        // The e-mail may be null, but a null artifact, type or method must throw
        // NullPointerException at construction.
        new RememberedCallProposal(null, null, LIST, VmMethodName.get("Ljava/util/List.size()I"));
    }

    @Test(expected = NullPointerException.class)
    public void callProposalNeedsType() {
        new RememberedCallProposal(null, LIB, null, VmMethodName.get("Ljava/util/List.size()I"));
    }

    @Test(expected = NullPointerException.class)
    public void callProposalNeedsMethod() {
        new RememberedCallProposal(null, LIB, LIST, null);
    }

    @Test(expected = IllegalArgumentException.class)
    public void callProposalRefusesConstructor() {
        // The name between the last dot before "(" and the "(" is "<init>", so isInit is true and
        // a call proposal refuses it.
        new RememberedCallProposal(null, LIB, LIST, VmMethodName.get("Ljava/util/ArrayList.<init>()V"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void callProposalRefusesStaticInitializer() {
        // "<clinit>" makes isStaticInit true and is refused in the same way.
        new RememberedCallProposal(null, LIB, LIST, VmMethodName.get("Ljava/util/List.<clinit>()V"));
    }

    @Test
    public void constructorProposalTouchesExpectedAndDeclaringPackages() {
        RememberedConstructorProposal proposal = new RememberedConstructorProposal(null, LIB, LIST,
                VmMethodName.get("Ljava/util/concurrent/CopyOnWriteArrayList.<init>()V"));

        // The expected type's package comes first, then the constructor's declaring type's
        // package. Ljava/util/List gives java/util.
        // Ljava/util/concurrent/CopyOnWriteArrayList.<init>()V has declaring type
        // Ljava/util/concurrent/CopyOnWriteArrayList, whose text between the L and the last slash
        // is java/util/concurrent.
        assertEquals(ImmutableList.of(VmPackageName.get("java/util"), VmPackageName.get("java/util/concurrent")),
                proposal.getTouchedPackages());
    }

    @Test(expected = IllegalArgumentException.class)
    public void constructorProposalRefusesOrdinaryMethod() {
        // size() is not "<init>", so a constructor proposal refuses it.
        new RememberedConstructorProposal(null, LIB, LIST, VmMethodName.get("Ljava/util/List.size()I"));
    }
}
