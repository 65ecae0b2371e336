/*
 * Member scope marker type that exposes the shared Scopes instance as EMPTY.
 */
package scope;

public interface MemberScope {
    Scopes EMPTY = Scopes.instance;
}
