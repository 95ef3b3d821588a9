/*
 * Counts how often each method is called on one receiver type. A Guava multiset keeps the
 * duplicates, so each addCall raises that method's count by one. The type is fixed at
 * construction, and counts only grow.
 */
package com.fenvivel.woodstock.core;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.util.Set;

import org.eclipse.recommenders.utils.names.IMethodName;
import org.eclipse.recommenders.utils.names.ITypeName;

/**
 * A frequency model used to record method usages.
 * 
 */
public class CallFrequencyModel {

    private final ITypeName type;
    private final Multiset<IMethodName> calls = HashMultiset.create();

    public CallFrequencyModel(ITypeName type) {
        this.type = type;
    }

    public ITypeName getReceiverType() {
        return type;
    }

    /**
     * Returns zero for a method that was never added.
     */
    public int getNumberOfCalls(IMethodName method) {
        return calls.count(method);
    }

    /**
     * Counts every occurrence, so one method added twice and another added once give three.
     */
    public int getTotalNumberOfCalls() {
        return calls.size();
    }

    public void addCall(IMethodName appliedMethod) {
        calls.add(appliedMethod);
    }

    public Set<IMethodName> getEntries() {
        return calls.elementSet();
    }
}
