/*
 * Static pass-throughs to the platform's package-signing and version-code APIs, each returning the
 * platform result unchanged. These methods, and the SigningInfo class, exist only from API level
 * 28, so callers must check the SDK version before calling them.
 */
package com.velvatra.filexplorer.files;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public abstract class PackageSignatureHelper {
    /**
     * type is one of the PackageManager CERT_INPUT constants, which says whether certificate holds
     * raw certificate bytes or a SHA-256 digest of them.
     */
    public static boolean hasSigningCertificate(PackageManager packageManager, String packageName, byte[] certificate, int type) {
        return packageManager.hasSigningCertificate(packageName, certificate, type);
    }

    /**
     * Combines the major and minor version codes into a single long.
     */
    public static long getLongVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    public static Signature[] getApkContentsSigners(SigningInfo signingInfo) {
        return signingInfo.getApkContentsSigners();
    }

    public static Signature[] getSigningCertificateHistory(SigningInfo signingInfo) {
        return signingInfo.getSigningCertificateHistory();
    }

    public static boolean hasMultipleSigners(SigningInfo signingInfo) {
        return signingInfo.hasMultipleSigners();
    }

}
