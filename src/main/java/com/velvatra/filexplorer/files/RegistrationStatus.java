/*
 * Holds one immutable registration record with value semantics. equals and hashCode both cover all
 * seven fields, so two records built from the same values are interchangeable as map keys.
 * toString prints only the token, state and timing fields.
 */
package com.velvatra.filexplorer.files;

/**
 * One saved state of the app installation's registration: its id ({@link #token}), where the
 * registration stands, and the credentials with their lifetime.
 */
public final class RegistrationStatus {
    public final String token;
    public final RegistrationState registrationStatus;
    public final String installationId;
    public final String secret;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String refreshToken;

    /**
     * The two Long arguments are unboxed into primitive long fields, so they must not be null; a
     * null throws NullPointerException during construction.
     */
    public RegistrationStatus(String token, RegistrationState registrationStatus, String installationId,
            String secret, Long expiresInSecs, Long tokenCreationEpochInSecs, String refreshToken) {
        this.token = token;
        this.registrationStatus = registrationStatus;
        this.installationId = installationId;
        this.secret = secret;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.refreshToken = refreshToken;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RegistrationStatus)) {
            return false;
        }
        RegistrationStatus other = (RegistrationStatus) obj;
        // Strings go through Objects.equals so null fields compare as equal to null. The state is
        // compared by identity, as an enum constant, and the two longs by value.
        return java.util.Objects.equals(token, other.token)
                && registrationStatus == other.registrationStatus
                && java.util.Objects.equals(installationId, other.installationId)
                && java.util.Objects.equals(secret, other.secret)
                && expiresInSecs == other.expiresInSecs
                && tokenCreationEpochInSecs == other.tokenCreationEpochInSecs
                && java.util.Objects.equals(refreshToken, other.refreshToken);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, which keeps equal records at equal hash codes.
        // Objects.hash boxes the longs for this.
        return java.util.Objects.hash(token, registrationStatus, installationId, secret, expiresInSecs,
                tokenCreationEpochInSecs, refreshToken);
    }

    @Override
    public String toString() {
        // installationId, secret and refreshToken are left out, so the printed text carries only
        // the token, state, lifetime and creation time.
        return "RegistrationStatus{token=" + token + ", registrationStatus=" + registrationStatus
                + ", expiresInSecs=" + expiresInSecs + ", tokenCreationEpochInSecs="
                + tokenCreationEpochInSecs + "}";
    }
}
