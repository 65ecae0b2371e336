/*
 * Holds two shared singletons: a Scopes instance and a composite scope with no delegates.
 */
package scope;

import kotlin.collections.EmptyList;

public final class Scopes {
    public static final Scopes instance = new Scopes();
    public static final CompositeMemberScope emptyScope = new CompositeMemberScope(EmptyList.INSTANCE);
}
