/*
 * Stand-in for the BlackBox virtual engine, which cannot run here. It keeps the engine's
 * bookkeeping for real, in the app's private storage: the virtual users and which packages are
 * installed in each. Installing takes the package from the device's PackageManager; launching
 * starts the device's launch intent for the package.
 */
package top.niunaijun.blackbox;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.niunaijun.blackbox.entity.BUserInfo;
import top.niunaijun.blackbox.entity.pm.InstallResult;

public class BlackBoxCore {
    private static final String GMS_PACKAGE = "com.google.android.gms";
    private static final BlackBoxCore sCore = new BlackBoxCore();
    private Context mContext;
    private SharedPreferences mStore;

    public static BlackBoxCore get() {
        return sCore;
    }

    public void attach(Context context) {
        mContext = context.getApplicationContext();
        mStore = mContext.getSharedPreferences("blackbox_engine", Context.MODE_PRIVATE);
    }

    public List<BUserInfo> getUsers() {
        List<BUserInfo> users = new ArrayList<>();
        for (String id : list("users")) {
            users.add(new BUserInfo(Integer.parseInt(id)));
        }
        return users;
    }

    public List<String> getInstalledPackages(int userId) {
        return list("apps_" + userId);
    }

    public boolean isInstalled(String packageName, int userId) {
        return getInstalledPackages(userId).contains(packageName);
    }

    public InstallResult installPackageAsUser(String packageName, int userId) {
        if (!isOnDevice(packageName)) {
            return new InstallResult(false, packageName + " is not installed on this device", packageName);
        }
        add("users", String.valueOf(userId));
        add("apps_" + userId, packageName);
        return new InstallResult(true, null, packageName);
    }

    public void uninstallPackageAsUser(String packageName, int userId) {
        List<String> apps = getInstalledPackages(userId);
        apps.remove(packageName);
        save("apps_" + userId, apps);
    }

    public boolean launchApk(String packageName, int userId) {
        if (packageName == null || !isInstalled(packageName, userId)) {
            return false;
        }
        // The userId only gates the check above: the device's own copy starts, not one inside a
        // virtual user.
        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        return true;
    }

    public boolean isSupportGms() {
        return isOnDevice(GMS_PACKAGE);
    }

    public boolean isInstallGms(int userId) {
        return mStore.getBoolean("gms_" + userId, false);
    }

    public InstallResult installGms(int userId) {
        // Only a flag is recorded and success is always reported, whether or not isSupportGms
        // holds.
        mStore.edit().putBoolean("gms_" + userId, true).apply();
        return new InstallResult(true, null, GMS_PACKAGE);
    }

    private boolean isOnDevice(String packageName) {
        try {
            mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private List<String> list(String key) {
        String value = mStore.getString(key, "");
        return value.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    private void add(String key, String item) {
        List<String> items = list(key);
        if (!items.contains(item)) {
            items.add(item);
            save(key, items);
        }
    }

    private void save(String key, List<String> items) {
        mStore.edit().putString(key, TextUtils.join(",", items)).apply();
    }
}
