/*
 * Base for a serializable Kotlin property reference fixed to the classSimpleName getter owned by
 * AnimatableBase and bound to a receiver given at construction. equals, toString and hashCode are
 * built from the owner class, name and signature. equals and toString lazily cache a reflected
 * form in the transient reflected field. Because notReflectable is false, that form is this object
 * cast to ClassNameInvoker, so a subclass that is not a ClassNameInvoker fails the cast.
 */
package com.velvatra.filexplorer.files;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReflectiveProperty implements KProperty, Serializable {
    public final Class ownerClass;
    public final String propertyName;
    public transient ClassNameInvoker reflected;
    public final Object receiver;
    public final String signature;
    public final boolean isTopLevel = true;
    public final boolean notReflectable = false;

    /**
     * Only the receiver varies; the owner, name and JVM signature are constants, so instances
     * differ by receiver alone.
     */
    public ReflectiveProperty(Object obj) {
        this.receiver = obj;
        this.ownerClass = AnimatableBase.class;
        this.propertyName = "classSimpleName";
        this.signature = "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;";
    }

    public final TypeProvider getOwnerKClass() {
        Class cls = this.ownerClass;
        if (cls == null) {
            return null;
        }
        // isTopLevel is true, so a new ClassReference over ownerClass is returned.
        if (this.isTopLevel) {
            Reflection.factory.getClass();
            return new ClassReference(cls);
        }
        return Reflection.getOrCreateKotlinClass(cls);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        boolean z = obj instanceof ReflectiveProperty;
        boolean z2 = false;
        if (!z) {
            // A KProperty that is not a ReflectiveProperty is compared by calling its own equals
            // with the reflected form.
            if (obj instanceof KProperty) {
                ReflectiveProperty reference;
                if (this.notReflectable) {
                    reference = this;
                } else {
                    reference = this.reflected;
                    if (reference == null) {
                        ClassNameInvoker classNameInvoker = (ClassNameInvoker) this;
                        reference = classNameInvoker;
                        Reflection.factory.getClass();
                        this.reflected = classNameInvoker;
                    }
                }
                if (!obj.equals(reference)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        ReflectiveProperty reflectiveProperty = (ReflectiveProperty) obj;
        // Two ReflectiveProperty objects are equal only when owner class, name and signature match
        // and Intrinsics.areEqual holds for their receivers.
        if (!getOwnerKClass().equals(reflectiveProperty.getOwnerKClass()) || !this.propertyName.equals(reflectiveProperty.propertyName) || !this.signature.equals(reflectiveProperty.signature) || !Intrinsics.areEqual(this.receiver, reflectiveProperty.receiver)) {
            z2 = true;
        }
        if (z2) {
            return false;
        }
        return true;
    }

    public final String toString() {
        ReflectiveProperty reference;
        if (this.notReflectable) {
            reference = this;
        } else {
            reference = this.reflected;
            if (reference == null) {
                ClassNameInvoker classNameInvoker = (ClassNameInvoker) this;
                reference = classNameInvoker;
                Reflection.factory.getClass();
                this.reflected = classNameInvoker;
            }
        }
        // When the cached reference is this object, as set just above, the fixed text is returned,
        // such as "property classSimpleName (Kotlin reflection is not available)".
        if (reference != this) {
            return reference.toString();
        }
        StringBuilder sb = new StringBuilder("property ");
        sb.append(this.propertyName);
        sb.append(" (Kotlin reflection is not available)");
        return sb.toString();
    }

    public final int hashCode() {
        // Computes (ownerHash*31 + nameHash)*31 + signatureHash; the receiver is left out, so
        // unequal instances with different receivers share a hash, which the hashCode contract
        // allows.
        return this.signature.hashCode() + ((this.propertyName.hashCode() + (getOwnerKClass().hashCode() * 31)) * 31);
    }
}
