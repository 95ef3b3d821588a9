/*
 * Records that a method was applied on a receiver type, adding these two values to the session,
 * message and coordinate data kept by RememberedProposal. The constructor checks both values.
 * getTouchedPackages reports only the receiver type's package.
 */
package com.fenvivel.woodstock.core;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Collection;

import org.eclipse.recommenders.utils.names.IMethodName;
import org.eclipse.recommenders.utils.names.IPackageName;
import org.eclipse.recommenders.utils.names.ITypeName;
import org.sonatype.aether.artifact.Artifact;

public class RememberedCallProposal extends RememberedProposal {
    private final ITypeName receiverType;
    private final IMethodName appliedMethod;

    public RememberedCallProposal(String userEMail, Artifact receiverCoordinate, ITypeName receiverType,
	    IMethodName appliedMethod) {
	super(receiverCoordinate, userEMail);
	Preconditions.checkNotNull(receiverType);
	Preconditions.checkNotNull(appliedMethod);
	// Rejects names for which isInit or isStaticInit holds; RememberedConstructorProposal accepts
	// the isInit names instead.
	Preconditions.checkArgument(!appliedMethod.isInit() && !appliedMethod.isStaticInit());

	this.receiverType = receiverType;
	this.appliedMethod = appliedMethod;
    }

    @Override
    public Collection<IPackageName> getTouchedPackages() {
	return Lists.newArrayList(getUsedType().getPackage());
    }

    public ITypeName getUsedType() {
	return receiverType;
    }

    public IMethodName getAppliedMethod() {
	return appliedMethod;
    }

    @Override
    public int hashCode() {
	// Starts from the base hash, which covers the random message ID and timestamp, so it stays
	// consistent with equals comparing those too.
	int result = super.hashCode();
	result = 31 * result + receiverType.hashCode();
	result = 31 * result + appliedMethod.hashCode();

	return result;
    }

    @Override
    public boolean equals(Object other) {
	if (!super.equals(other)) {
	    return false;
	}

	// This cast cannot fail, because super.equals has already returned false for null or for any
	// other class.
	RememberedCallProposal that = (RememberedCallProposal) other;

	if (!receiverType.equals(that.receiverType)) {
	    return false;
	}
	if (!appliedMethod.equals(that.appliedMethod)) {
	    return false;
	}

	return true;
    }
}
