/*
 * Computes the SHA-1 digest of the app's signing certificate and formats it as upper-case hex
 * pairs joined by colons.
 */
package com.obdator.autozimng.utiles;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class Sha1Util {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 签名证书 SHA1，如 AB:CD:...，没有签名时为 null
     */
    public String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed; any lookup or digest failure returns null, the
            // same as no signature.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Masking undoes sign extension: byte 0xAB is -85, (b >> 4) & 0xF gives 10 and b &
                // 0xF gives 11, producing "AB".
                sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
