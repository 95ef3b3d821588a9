/*
 * Checks that both frequency models count calls per method name, give zero for names never added,
 * sum a total, and list the names seen.
 */
package com.fenvivel.woodstock.core;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import org.eclipse.recommenders.utils.names.IMethodName;
import org.eclipse.recommenders.utils.names.VmMethodName;
import org.eclipse.recommenders.utils.names.VmTypeName;
import org.junit.Test;

public class FrequencyModelTest {

    private static final IMethodName ADD = VmMethodName.get("Ljava/util/List.add(Ljava/lang/Object;)Z");
    private static final IMethodName SIZE = VmMethodName.get("Ljava/util/List.size()I");
    private static final IMethodName INIT = VmMethodName.get("Ljava/util/ArrayList.<init>()V");
    private static final IMethodName INIT_SIZED = VmMethodName.get("Ljava/util/ArrayList.<init>(I)V");

    @Test
    public void countsMethodCallsPerMethod() {
        CallFrequencyModel model = new CallFrequencyModel(VmTypeName.get("Ljava/util/List"));
        // The entries are fetched before any call is added, yet the final assert expects both
        // names. So getEntries must give a view that reflects later adds, not a snapshot.
        Set<IMethodName> entries = model.getEntries();
        model.addCall(ADD);
        // A new VmMethodName with the same identifier counts toward ADD, because names compare by
        // identifier. This is why ADD reaches 2.
        model.addCall(VmMethodName.get(ADD.getIdentifier()));
        model.addCall(SIZE);

        assertEquals(2, model.getNumberOfCalls(ADD));
        assertEquals(1, model.getNumberOfCalls(SIZE));
        // A name never added reports 0 rather than failing.
        assertEquals(0, model.getNumberOfCalls(INIT));
        assertEquals(3, model.getTotalNumberOfCalls());
        assertEquals(ImmutableSet.of(ADD, SIZE), entries);
    }

    @Test
    public void countsConstructorCallsPerConstructor() {
        // The receiver type is List while the constructors are declared on ArrayList; the test
        // expects them to be counted anyway.
        ConstructorFrequencyModel model = new ConstructorFrequencyModel(VmTypeName.get("Ljava/util/List"));
        Set<IMethodName> entries = model.getEntries();
        model.addConstructorCall(INIT);
        model.addConstructorCall(INIT);
        model.addConstructorCall(INIT_SIZED);

        assertEquals(2, model.getNumberOfConstructorCalls(INIT));
        assertEquals(1, model.getNumberOfConstructorCalls(INIT_SIZED));
        // ADD was only ever passed to the call model, so the constructor model reports 0 for it.
        assertEquals(0, model.getNumberOfConstructorCalls(ADD));
        assertEquals(3, model.getTotalNumberOfConstructorCalls());
        assertEquals(ImmutableSet.of(INIT, INIT_SIZED), entries);
    }
}
