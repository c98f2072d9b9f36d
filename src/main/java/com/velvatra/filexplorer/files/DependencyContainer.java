/*
 * One class in two roles that share the same Object fields. As a dependency container it keeps a
 * key set per access style, and each getter rejects an undeclared key before delegating to the
 * runtime object. As a builder, the fields instead hold RegistrationStatus properties: they are
 * filled by the no-argument or RegistrationStatus constructor and setRegistrationStatus, and build
 * checks the three required ones. Each method casts fields for its own role, so only that role's
 * methods work on an instance.
 */
package com.velvatra.filexplorer.files;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class DependencyContainer implements ComponentRuntime {

    /**
     * In container mode each holds a Set of keys; in builder mode each holds one
     * RegistrationStatus property of the type build casts it to.
     */
    public Object providerTypes;
    public Object directTypes;
    public Object deferredTypes;
    public Object setTypes;
    public Object optionalTypes;
    public Object publishedTypes;
    public Object runtime;

    /**
     * first becomes the direct-key collection, second the provider one, third the deferred one and
     * fourth the set one.
     */
    public DependencyContainer(ComponentDependencyProvider first, ComponentDependencyProvider second, ComponentDependencyProvider third, ComponentDependencyProvider fourth, MarkerInterface5 marker, EmptyMarker2 emptyMarker){
        this.runtime = Lazy.create(150, new ZipEngine(this, 9));
        this.directTypes = first;
        this.providerTypes = second;
        this.deferredTypes = third;
        this.setTypes = fourth;
        this.optionalTypes = marker;
        this.publishedTypes = emptyMarker;
    }

    @Override
    public final Consumer getDeferred(DependencyKey key) {
        // The key check runs before the runtime is touched, so an undeclared request never reaches
        // it.
        if (!((Set) this.deferredTypes).contains(key)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Deferred<%s>.", key), 4);
        }
        return ((ComponentRuntime)this.runtime).getDeferred(key);
    }

    @Override
    public final Object getInstance(Class type) {
        DependencyKey key = DependencyKey.of(type);
        if (!((Set) this.directTypes).contains(key)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", type), 4);
        }
        Object obj = ((ComponentRuntime)this.runtime).getInstance(type);
        // For EmptyMarker the runtime's object is cast and then replaced by a fresh EmptyValue, so
        // callers never get the runtime's own marker.
        if (!type.equals(EmptyMarker.class)) {
            return obj;
        }
        EmptyMarker marker = (EmptyMarker)obj;
        return new EmptyValue();
    }

    @Override
    public final ValueProvider getProvider(DependencyKey key) {
        if (!((Set) this.providerTypes).contains(key)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Provider<%s>.", key), 4);
        }
        return ((ComponentRuntime)this.runtime).getProvider(key);
    }

    @Override
    public final Set getSet(DependencyKey key) {
        if (!((Set) this.setTypes).contains(key)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency Set<%s>.", key), 4);
        }
        return ((ComponentRuntime)this.runtime).getSet(key);
    }

    @Override
    public final Object getUnwrapped(DependencyKey key) {
        // Unwrapped lookups share the direct key set with getInstance, so one declaration allows
        // both.
        if (!((Set) this.directTypes).contains(key)) {
            throw new DependencyException(String.format("Attempting to request an undeclared dependency %s.", key), 4);
        }
        return ((ComponentRuntime)this.runtime).getUnwrapped(key);
    }

    @Override
    public final ValueProvider getProviderOf(Class type) {
        // The Class overloads only wrap the type in a key, so they pass the same checks as the key
        // versions.
        return getProvider(DependencyKey.of(type));
    }

    public final Consumer getDeferredOf(Class type) {
        return getDeferred(DependencyKey.of(type));
    }

    public final Set getSetOf(Class type) {
        return getSet(DependencyKey.of(type));
    }

    /**
     * Sorts each declared dependency into one access-style set, then freezes them; the context
     * becomes the runtime that all checked lookups delegate to.
     */
    public DependencyContainer(ComponentDescriptor descriptor, ComponentContext context) {
        HashSet directKeys = new HashSet();
        HashSet providerKeys = new HashSet();
        HashSet deferredKeys = new HashSet();
        HashSet setKeys = new HashSet();
        HashSet optionalKeys = new HashSet();
        Iterator iterator = ((Set) descriptor.dependencies).iterator();

        while(iterator.hasNext()) {
            Dependency dependency = (Dependency)iterator.next();
            // Routing: type 0 with injection 2 goes to setKeys, other type 0 to directKeys; type 2
            // goes to deferredKeys; any other type with injection 2 to optionalKeys, else to
            // providerKeys. Example: type 1, injection 0 lands in providerKeys.
            boolean isDirect = dependency.type == 0;
            boolean isMulti = dependency.injection == 2;
            DependencyKey key = dependency.key;
            if (isDirect) {
                if(isMulti) {
                    setKeys.add(key);
                }
                else {
                    directKeys.add(key);
                }
                continue;
            }
            boolean isDeferred = dependency.type == 2;
            if (isDeferred) {
                deferredKeys.add(key);
            }
            else if (isMulti) {
                optionalKeys.add(key);
            }
            else {
                providerKeys.add(key);
            }
        }

        Set published = descriptor.publishes;
        // Publishing anything makes EmptyMarker a declared direct key, so
        // getInstance(EmptyMarker.class) passes its check.
        if (!published.isEmpty()) {
            directKeys.add(DependencyKey.of(EmptyMarker.class));
        }

        // The wrappers keep the declared sets read-only after construction.
        Object unmodifiable = Collections.unmodifiableSet(directKeys);
        this.directTypes = unmodifiable;
        unmodifiable = Collections.unmodifiableSet(providerKeys);
        this.providerTypes = unmodifiable;
        unmodifiable = Collections.unmodifiableSet(deferredKeys);
        this.deferredTypes = unmodifiable;
        unmodifiable = Collections.unmodifiableSet(setKeys);
        this.setTypes = unmodifiable;
        unmodifiable = Collections.unmodifiableSet(optionalKeys);
        this.optionalTypes = unmodifiable;
        this.publishedTypes = published;
        this.runtime = context;
    }

    public DependencyContainer(RegistrationStatus status) {
        // Copies a finished status back into builder fields, so it can be changed and rebuilt.
        directTypes = status.token;
        providerTypes = status.registrationStatus;
        deferredTypes = status.installationId;
        setTypes = status.secret;
        optionalTypes = status.expiresInSecs;
        publishedTypes = status.tokenCreationEpochInSecs;
        runtime = status.refreshToken;
    }

    // Builder

    public DependencyContainer() {
    }

    /**
     * Gathers the names of all missing required properties; with only expiresInSecs unset, the
     * message is "Missing required properties: expiresInSecs". The token, installation id, secret
     * and refresh token may stay null.
     */
    public final RegistrationStatus build() {
        String concat = (RegistrationState) this.providerTypes == null ? " registrationStatus" : "";
        if ((Long) this.optionalTypes == null) {
            concat = concat.concat(" expiresInSecs");
        }
        if ((Long) this.publishedTypes == null) {
            concat = StringUtils.concatPlainTwo(concat, " tokenCreationEpochInSecs");
        }
        if(!concat.isEmpty())
            throw new IllegalStateException("Missing required properties:".concat(concat));

        return new RegistrationStatus((String)this.directTypes, (RegistrationState)this.providerTypes, (String)this.deferredTypes, (String)this.setTypes, (Long)this.optionalTypes, (Long)this.publishedTypes, (String)this.runtime);
    }

    public final void setRegistrationStatus(RegistrationState status) {
        // Because null is rejected here, build reports a missing status only when no non-null
        // status was set or copied in.
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.providerTypes = status;
    }
}
