/*
 * Combines member scopes by passing each lookup on to every entry of delegates in turn. The
 * collect methods hand the same collector down, so every delegate appends into one list. The name
 * getters build a fresh list and pass it, with each delegate's names, to o_2.r1. The constructor
 * accepts only a Kotlin EmptyList, so delegates has no elements and each loop body runs zero
 * times. Collectors therefore come back unchanged, and the name getters return an empty list.
 */
package scope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.o_2;
import kotlin.reflect.jvm.internal.impl.descriptors.f_2;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.g_2;

import naming.Identifier;
import app.parcel.ArgChecks;

public final class CompositeMemberScope implements MemberScope {
    public final List delegates;

    public CompositeMemberScope(EmptyList inner) {
        ArgChecks.checkNotNull(inner, "inner");
        this.delegates = inner;
    }

    public final void collectFunctions(f_2 thisDescriptor, Identifier name, ArrayList collector) {
        // The argument checks run before the loop, so they apply even when there are no delegates.
        ArgChecks.checkNotNull(thisDescriptor, "thisDescriptor");
        ArgChecks.checkNotNull(name, "name");
        Iterator iterator = delegates.iterator();
        while (iterator.hasNext()) {
            ((CompositeMemberScope) iterator.next()).collectFunctions(thisDescriptor, name, collector);
        }
    }

    public final void collectNames(f_2 thisDescriptor, ArrayList collector) {
        ArgChecks.checkNotNull(thisDescriptor, "thisDescriptor");
        Iterator iterator = delegates.iterator();
        while (iterator.hasNext()) {
            ((CompositeMemberScope) iterator.next()).collectNames(thisDescriptor, collector);
        }
    }

    public final void collectProperties(g_2 thisDescriptor, Identifier name, ArrayList collector) {
        ArgChecks.checkNotNull(thisDescriptor, "thisDescriptor");
        ArgChecks.checkNotNull(name, "name");
        Iterator iterator = delegates.iterator();
        while (iterator.hasNext()) {
            ((CompositeMemberScope) iterator.next()).collectProperties(thisDescriptor, name, collector);
        }
    }

    public final ArrayList getFunctionNames(f_2 thisDescriptor) {
        ArgChecks.checkNotNull(thisDescriptor, "thisDescriptor");
        ArrayList result = new ArrayList();
        Iterator iterator = delegates.iterator();
        // Each delegate is cast to CompositeMemberScope, so any other MemberScope in the list
        // would fail the cast.
        while (iterator.hasNext()) {
            o_2.r1(
                    ((CompositeMemberScope) iterator.next()).getFunctionNames(thisDescriptor),
                    result);
        }
        return result;
    }

    public final ArrayList getPropertyNames(g_2 thisDescriptor) {
        ArgChecks.checkNotNull(thisDescriptor, "thisDescriptor");
        ArrayList result = new ArrayList();
        Iterator iterator = delegates.iterator();
        while (iterator.hasNext()) {
            o_2.r1(
                    ((CompositeMemberScope) iterator.next()).getPropertyNames(thisDescriptor),
                    result);
        }
        return result;
    }
}
