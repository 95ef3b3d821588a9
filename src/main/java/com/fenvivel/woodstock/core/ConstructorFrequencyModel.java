/*
 * Counts how often each constructor is used for one expected type. It uses the same multiset
 * bookkeeping, so each addConstructorCall adds one to that constructor's count and one to the
 * total.
 */
package com.fenvivel.woodstock.core;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.util.Set;

import org.eclipse.recommenders.utils.names.IMethodName;
import org.eclipse.recommenders.utils.names.ITypeName;

/**
 * A frequency model used to record usages of constructors.
 * 
 */
public class ConstructorFrequencyModel {

    private final ITypeName type;
    private final Multiset<IMethodName> calls = HashMultiset.create();

    public ConstructorFrequencyModel(ITypeName type) {
        this.type = type;
    }

    public ITypeName getExpectedType() {
        return type;
    }

    public int getNumberOfConstructorCalls(IMethodName method) {
        return calls.count(method);
    }

    /**
     * Duplicates are included, so two uses of one constructor and one use of another give three.
     */
    public int getTotalNumberOfConstructorCalls() {
        return calls.size();
    }

    public void addConstructorCall(IMethodName appliedMethod) {
        calls.add(appliedMethod);
    }

    /**
     * Holds each constructor once, as a live view of the multiset rather than a snapshot.
     */
    public Set<IMethodName> getEntries() {
        return calls.elementSet();
    }
}
