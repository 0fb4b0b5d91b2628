/*
 * Supplies device identifiers for analytics and caches each in a static field: getAndroidId
 * persists a generated id in preferences, while getImei reads the hardware id from
 * TelephonyManager when permission allows and keeps it only in memory.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {

    public static String androidId;
    public static String imei;

    // Returns a persisted random id, generating and storing one on first use.
    public static String getAndroidId() {
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        androidId = SpManager.getInstance().getString("key_android_id", "");
        if(TextUtils.isEmpty(androidId)){
            // A random UUID without its four dashes leaves 32 hex characters.
            androidId = UUID.randomUUID().toString().replace("-", "");
            SpManager.getInstance().putString2("key_android_id",androidId);
        }
        return androidId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // API 29 and above checks READ_PRECISE_PHONE_STATE, older releases READ_PHONE_STATE;
            // without the permission the cached value is returned, null if it was never read.
            if (Build.VERSION.SDK_INT > 28 ? !MiscUtils.checkPermission(context, "android.permission.READ_PRECISE_PHONE_STATE") : !MiscUtils.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                return imei;
            }
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // On API 29 and above the id is requested only with carrier privileges; 26 to 28
                // use getImei and older releases getDeviceId. Any exception is caught and the
                // method returns whatever imei already holds.
                if (Build.VERSION.SDK_INT > 28) {
                    if (telephonyManager.hasCarrierPrivileges()) {
                        imei = telephonyManager.getImei();
                    }
                } else if (Build.VERSION.SDK_INT >= 26) {
                    imei = telephonyManager.getImei();
                } else {
                    imei = telephonyManager.getDeviceId();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

}
