/*
 * Adapts a zzef instance to the zzil interface by holding it and forwarding each interface method
 * to one method of it. Arguments and return values pass through unchanged. No state is kept
 * besides the wrapped instance, so every call behaves exactly as the wrapped object's method does,
 * in whatever order callers use them.
 */
package com.velvatra.filexplorer.files;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzhf;
import com.google.android.gms.measurement.internal.zzhg;
import com.google.android.gms.measurement.internal.zzil;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzil {
    /**
     * Target of every forwarded call; it is set once in the constructor and never replaced.
     */
    public final zzef measurement;

    public MeasurementDelegate(zzef measurement) {
        this.measurement = measurement;
    }

    @Override
    public final int zza(String str) {
        return this.measurement.zza(str);
    }

    @Override
    public final long zzb() {
        return this.measurement.zzb();
    }

    @Override
    public final Object zzg(int i) {
        // Interface and target method names do not line up one-to-one: zzg forwards to zzi here,
        // and each other method has its own mapping, so check the target name before changing a
        // call.
        return this.measurement.zzi(i);
    }

    @Override
    public final String zzh() {
        return this.measurement.zzm();
    }

    @Override
    public final String zzi() {
        return this.measurement.zzn();
    }

    @Override
    public final String zzj() {
        return this.measurement.zzo();
    }

    @Override
    public final String zzk() {
        return this.measurement.zzp();
    }

    @Override
    public final List zzm(String str, String str2) {
        return this.measurement.zzq(str, str2);
    }

    @Override
    public final Map zzo(String str, String str2, boolean z) {
        return this.measurement.zzr(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        this.measurement.zzv(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        this.measurement.zzw(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        this.measurement.zzx(str);
    }

    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        this.measurement.zzz(str, str2, bundle);
    }

    @Override
    public final void zzt(String str, String str2, Bundle bundle, long j) {
        // The long argument is passed straight through as the fourth parameter of the target call.
        this.measurement.zzA(str, str2, bundle, j);
    }

    @Override
    public final void zzu(zzhg zzhg) {
        this.measurement.zzC(zzhg);
    }

    @Override
    public final void zzv(Bundle bundle) {
        this.measurement.zzE(bundle);
    }

    @Override
    public final void zzw(zzhf zzhf) {
        this.measurement.zzK(zzhf);
    }

    @Override
    public final void zzx(zzhg zzhg) {
        this.measurement.zzP(zzhg);
    }
}
