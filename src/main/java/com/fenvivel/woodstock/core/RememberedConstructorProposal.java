/*
 * Records that a constructor was applied where a given type was expected; it is the constructor
 * counterpart of RememberedCallProposal. It touches two packages, the expected type's and the
 * constructor's declaring type's. So any check over all touched packages, such as
 * PackageTools.areAllWhitelisted, has to accept both.
 */
package com.fenvivel.woodstock.core;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Collection;

import org.eclipse.recommenders.utils.names.IMethodName;
import org.eclipse.recommenders.utils.names.IPackageName;
import org.eclipse.recommenders.utils.names.ITypeName;
import org.sonatype.aether.artifact.Artifact;

public class RememberedConstructorProposal extends RememberedProposal {
    private final ITypeName expectedType;
    private final IMethodName appliedConstructor;

    public RememberedConstructorProposal(String userEMail, Artifact receiverCoordinate, ITypeName expectedType,
	    IMethodName appliedConstructor) {
	super(receiverCoordinate, userEMail);

	Preconditions.checkNotNull(expectedType);
	Preconditions.checkNotNull(appliedConstructor);
	// Only names for which isInit holds are accepted, the reverse of the check in
	// RememberedCallProposal.
	Preconditions.checkArgument(appliedConstructor.isInit());

	this.expectedType = expectedType;
	this.appliedConstructor = appliedConstructor;
    }

    @Override
    public Collection<IPackageName> getTouchedPackages() {
	// Both entries are kept even when equal. For example, a constructor declared by the expected
	// type itself lists that package twice.
	return Lists.newArrayList(getUsedType().getPackage(), getAppliedConstructor().getDeclaringType()
		.getPackage());

    }

    public ITypeName getUsedType() {
	return expectedType;
    }

    public IMethodName getAppliedConstructor() {
	return appliedConstructor;
    }

    @Override
    public int hashCode() {
	int result = super.hashCode();
	result = 31 * result + expectedType.hashCode();
	result = 31 * result + appliedConstructor.hashCode();

	return result;
    }

    @Override
    public boolean equals(Object other) {
	if (!super.equals(other)) {
	    return false;
	}

	// This cast cannot fail, because super.equals has already returned false for null or for any
	// other class.
	RememberedConstructorProposal that = (RememberedConstructorProposal) other;

	if (!expectedType.equals(that.expectedType)) {
	    return false;
	}
	if (!appliedConstructor.equals(that.appliedConstructor)) {
	    return false;
	}

	return true;
    }
}
