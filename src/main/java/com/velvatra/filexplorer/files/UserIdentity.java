/*
 * Value type wrapping one identifier string; equality, hashing and toString all come from it.
 */
package com.velvatra.filexplorer.files;

public final class UserIdentity extends MessageWrapper {
    public final String identifier;


    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MessageWrapper) {
            // Any object that passes the MessageWrapper check is cast to UserIdentity before the
            // identifiers are compared.
            return this.identifier.equals(((UserIdentity) ((MessageWrapper) obj)).identifier);
        }
        return false;
    }


    @Override
    public final int hashCode() {
        // XOR with 1000003 still depends only on the identifier, so equal identifiers always give
        // equal hashes.
        return this.identifier.hashCode() ^ 1000003;
    }


    @Override
    public final String toString() {
        return StringUtils.appendTwoStrings(new StringBuilder("User{identifier="), this.identifier, "}");
    }

    public UserIdentity(String str) {
        this.identifier = str;
    }
}
