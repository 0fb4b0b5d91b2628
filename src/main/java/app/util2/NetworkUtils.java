/*
 * Reports connectivity using ConnectivityManager and TelephonyManager. isNetworkConnected answers
 * true or false. getNetworkType returns "WIFI", a generation label from getNetworkGeneration ("2G"
 * to "5G"), a generic mobile-network label, a no-network label, or "NULL" when the permission is
 * missing or no connection is seen. From Android M on, connection checks use the active Network's
 * capabilities; earlier versions use NetworkInfo. The two public checks catch exceptions from the
 * system services and fall back to false or the no-network label.
 */
package app.util2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        // Without ACCESS_NETWORK_STATE the answer is false, the same as having no network.
        if (!MiscUtils.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }
        boolean result = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network network = cm.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                        if (capabilities != null) {
                            // Wi-Fi, cellular, Ethernet or VPN transport counts as connected.
                            // getNetworkType also accepts transport 7 or a validated network, so
                            // the two methods can disagree.
                            result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                        }
                    }
                } else {
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        result = true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * 获取移动网络类型
     */
    @SuppressLint("MissingPermission")
    public static String getNetworkGeneration(Context context, TelephonyManager tm, ConnectivityManager cm) {
        int networkType = 0;
        if (tm != null) {
            // From API 30, getDataNetworkType is used only with READ_PHONE_STATE or carrier
            // privileges. Otherwise getNetworkType is tried, and a failure leaves the type at 0,
            // which is NETWORK_TYPE_UNKNOWN.
            if (Build.VERSION.SDK_INT >= 30 &&
                    (MiscUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE) || tm.hasCarrierPrivileges())) {
                networkType = tm.getDataNetworkType();
            } else {
                try {
                    networkType = tm.getNetworkType();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            // On API 30 and above an unknown type cannot be refined, so the generic mobile-network
            // label is returned instead of falling through to the no-network default.
            if (Build.VERSION.SDK_INT >= 30) {
                return "移动网络";
            } else {
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        networkType = info.getSubtype();
                    }
                }
            }
        }
        // For example, NETWORK_TYPE_LTE (13) gives 4G and HSPAP gives 3G. Any unlisted value,
        // including 0, ends in the no-network label.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
            case 19: // network type 19 has no public constant
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "无网络";
        }
    }

    public static String getNetworkType(Context context) {
        try {
            // "NULL" is a literal string, not a null reference; it means there is no permission or
            // no connection.
            if (!MiscUtils.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                return "NULL";
            }
            String netType;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean hasConnected = false;
            if (cm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network network = cm.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                        if (capabilities != null) {
                            hasConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                                    // transport type 7 has no public constant
                                    capabilities.hasTransport(7) ||
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                        }
                    }
                } else {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        hasConnected = true;
                    }
                }
                // Once connected, Wi-Fi takes precedence: it is checked before any telephony
                // lookup.
                if (!hasConnected) {
                    return "NULL";
                }
                boolean isWifi = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network network = cm.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                        if (capabilities != null) {
                            isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        }
                    }
                } else {
                    // Before M, Wi-Fi counts when its NetworkInfo is connected or still
                    // connecting.
                    NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    if (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting()) {
                        isWifi = true;
                    }
                }
                if (isWifi) {
                    return "WIFI";
                }
            }
            // This is reached for non-Wi-Fi connections and also when cm is null; in that case
            // getNetworkGeneration relies on TelephonyManager alone.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            netType = getNetworkGeneration(context, tm, cm);
            return netType;
        } catch (Exception e) {
            e.printStackTrace();
            return "无网络";
        }
    }
}
