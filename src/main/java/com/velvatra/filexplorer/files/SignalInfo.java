/*
 * An immutable value for one crash signal that is compared and hashed by its name, code and
 * address together.
 */
package com.velvatra.filexplorer.files;

import java.util.Objects;

/**
 * The signal that ended a crashed process: its name, code and fault address.
 */
public final class SignalInfo {
    public final String name;
    public final String code;
    public final long address;

    public SignalInfo(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignalInfo)) {
            return false;
        }
        SignalInfo other = (SignalInfo) obj;
        // Objects.equals lets either string be null, so two infos with null names still match when
        // their codes and addresses agree.
        return Objects.equals(name, other.name) && Objects.equals(code, other.code) && address == other.address;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal infos always hash alike.
        return Objects.hash(name, code, address);
    }

    @Override
    public String toString() {
        return "Signal{name=" + name + ", code=" + code + ", address=" + address + "}";
    }
}
