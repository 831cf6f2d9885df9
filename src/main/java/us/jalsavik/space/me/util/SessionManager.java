/*
 * Wraps the app's default SharedPreferences in one shared instance. It holds the PIN, device id,
 * premium flag, per-app AppMeta records as JSON, ad-network cooldown times and several one-time
 * flags. Writes go through a single shared Editor and are committed with apply, which writes in
 * the background. Reads go straight to the preferences. setPremium fetches premium status from
 * RevenueCat and stores it, and getPremium reads back the last stored value. The ad limits work in
 * pairs: setLimit stores an expiry time, and the matching isXxxLimited check compares it with the
 * current time.
 */
package us.jalsavik.space.me.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.Date;

import us.jalsavik.space.me.AppMeta;

public class SessionManager {
    public SharedPreferences preferences;
    public static String PREMIUM = "premium";
    public static String DEVICE_ID = "device_id";
    public static String PIN = "pin";
    private static volatile SessionManager sSoleInstance;
    /**
     * One Editor serves every setter, so any apply also commits changes that other setters have
     * put but not yet applied.
     */
    public SharedPreferences.Editor mEdit;

    public static String SHOWN_ADD = "show_add";
    public static String COUNTRY = "country";
    public static String LAST_OPEN = "last_open";
    public static String FIRST_APP_LOCK = "first_lock";
    public static String LAST_CHANGE = "last_change";
    public static String FACEBOOK_NATIVE_LIMIT = "face_book_native_limit";
    public static String ADMOB_INTER_LIMIT = "admob_inter_limit";
    public static String ADMOB_NATIVE_LIMIT = "admob_native_limit";
    public static String FACEBOOK_INTER_LIMIT = "face_book_inter_limit";
    public static String TUTORIAL_SHOWN = "tutorial_shown";

    public RxSharedPreferences rxPreferences;
    public CompositeDisposable disposables;

    private SessionManager(Context context){
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        rxPreferences = RxSharedPreferences.create(preferences);
        disposables = new CompositeDisposable();
        mEdit = preferences.edit();

    }

    /**
     * The first call builds the instance from the given context. Later calls return that same
     * instance and ignore their context.
     */
    public static SessionManager getInstance(Context context) {
        if (sSoleInstance == null) { //if there is no instance available... create new one
            sSoleInstance = new SessionManager(context);
        }

        return sSoleInstance;
    }

    /**
     * The stored value is an expiry time in milliseconds. The default 0 means no limit was ever
     * set, so the check is false. Example: setLimit at 10:00 with a 30-minute block stores 10:30,
     * and this returns true until then.
     */
    public boolean isAdmobNativeLimited(){
        long limit = preferences.getLong(ADMOB_NATIVE_LIMIT, 0);
        long now = Calendar.getInstance().getTimeInMillis();
        return limit > now;
    }

    public boolean tutorialShown(){
        return preferences.getBoolean(TUTORIAL_SHOWN,false);
    }

    public void setIsTutorial(boolean shown){
        mEdit.putBoolean(TUTORIAL_SHOWN, shown).apply();
    }

    public void setUserSent(boolean shown){
        mEdit.putBoolean("user_sent", shown).apply();
    }

    public boolean isUserSent(){
        return preferences.getBoolean("user_sent",false);
    }

    public void setContactShown(boolean shown){
        mEdit.putBoolean("contact_shown", shown).apply();
    }

    public boolean getIsContactShown(){
        return preferences.getBoolean("contact_shown",false);
    }

    public boolean isFacebookNativeLimited(){
        long limit = preferences.getLong(FACEBOOK_NATIVE_LIMIT, 0);
        long now = Calendar.getInstance().getTimeInMillis();
        return limit > now;
    }
    public boolean isFacebookInterLimited(){
        long limit = preferences.getLong(FACEBOOK_INTER_LIMIT, 0);
        long now = Calendar.getInstance().getTimeInMillis();
        return limit > now;
    }

    public boolean isAdmobInterLimited(){
        long limit = preferences.getLong(ADMOB_INTER_LIMIT, 0);
        long now = Calendar.getInstance().getTimeInMillis();
        return limit > now;
    }

    /**
     * Asynchronous: getPremium keeps returning the earlier value until onReceived runs. If the
     * lookup fails, the stored flag is left unchanged.
     */
    public void setPremium(){
        Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo) {
               // Premium holds only when the "premium" entitlement exists and is active. A missing
               // entitlement stores false.
               EntitlementInfo entitlementInfo = purchaserInfo.getEntitlements().get(PREMIUM);
               if (entitlementInfo != null && entitlementInfo.isActive()){
                   mEdit.putBoolean(PREMIUM, true).apply();
                } else {
                   mEdit.putBoolean(PREMIUM, false).apply();
               }
            }

            @Override
            public void onError(@NonNull PurchasesError error) {

            }
        });

    }

    public boolean getPremium(){
        return preferences.getBoolean(PREMIUM, false);
    }

    public String getPin(){
        // An empty string means no PIN has been stored.
        return preferences.getString(PIN, "");
    }
    
    public void setPin(String pin){
        mEdit.putString(PIN, pin).apply();
    }

    public String getDeviceId(){
        return preferences.getString(DEVICE_ID, "");
    }

    /**
     * Zero means not yet recorded. The first call stores the current time and returns it, and
     * every later call returns that same time.
     */
    public long createdAt(){
        long created = preferences.getLong("created_at", 0);
        if (created == 0){
            mEdit.putLong("created_at", new Date().getTime()).apply();
            created = preferences.getLong("created_at", 0);
        }
        return created;
    }

    /**
     * Reads default to 1, but setLoginCount counts up from 0. So the count reads 1 both before and
     * after the first increment.
     */
    public long getLoginCount(){
        return preferences.getLong("login_count", 1);
    }

    public void setLoginCount(){
        long count = preferences.getLong("login_count", 0);
        count+=1;
        mEdit.putLong("login_count", count).apply();
    }

    public void setDeviceID(String deviceId){
        mEdit.putString(DEVICE_ID, deviceId).apply();
    }

    /**
     * Key is one of the *_LIMIT constants. The block length in minutes comes from RemoteManager
     * and is cast to int before being added to the current time.
     */
    public void setLimit(String key){
        Calendar calendar = Calendar.getInstance();
        long min = RemoteManager.INSTANCE.getBlockFor();
        calendar.add(Calendar.MINUTE, (int)min);
        mEdit.putLong(key, calendar.getTimeInMillis()).apply();
    }



    /**
     * Pkg and user id are joined with no separator, e.g. "com.example" and 0 give "com.example0".
     * Only one value is kept, and each call replaces it.
     */
    public void changeLastOpened(int userId, String pkg){
        String last = pkg + userId;
        mEdit.putString(LAST_OPEN, last);
        mEdit.apply();
    }

    /**
     * The arguments are not used. It returns what changeLastOpened last stored, or an empty
     * string.
     */
    public String checkLastOpen(int userId, String pkg){
        return preferences.getString(LAST_OPEN,"");
    }

    public boolean getFirstAppLock(){
        return preferences.getBoolean(FIRST_APP_LOCK, true);
    }

    public void setFirstAppLock(boolean val){
        mEdit.putBoolean(FIRST_APP_LOCK, val);
        mEdit.apply();
    }

    /**
     * The record is stored under meta.key, so makeMeta must have run first. The key then matches
     * the "pkg_userId" that getMeta and deleteMeta build.
     */
    public void setMeta(AppMeta meta){
        Gson gson = new Gson();
        String json = gson.toJson(meta);
        mEdit.putString(meta.key, json);
        mEdit.apply();
    }

    public boolean getShowAdd(){
        return preferences.getBoolean(SHOWN_ADD, false);
    }

    public void setShownAdd(boolean val){
        mEdit.putBoolean(SHOWN_ADD, val);
        mEdit.apply();
    }

    public void setCountry(String val){
        mEdit.putString(COUNTRY, val);
        mEdit.apply();
    }

    public String getCountry(){
        return preferences.getString(COUNTRY,"");
    }


    /**
     * Builds the key the same way as AppMeta.makeMeta, e.g. "com.example.app" and 10 give
     * "com.example.app_10". A missing key reads as an empty string and returns null.
     */
    public AppMeta getMeta(String pkg, int userId){
        String key = pkg + "_" + userId;
        String meta = preferences.getString(key, "");
        if (meta == null) {
            return null;
        }
        if (meta.isEmpty())
            return null;

        Gson gson = new Gson();

        return gson.fromJson(meta, AppMeta.class);
    }

    /**
     * Removing the record makes later getMeta calls return null, which the lock list shows as
     * unlocked.
     */
    public void deleteMeta(String pkg, int userId){
        String key = pkg + "_" + userId;
        mEdit.remove(key).apply();
    }

    /**
     * Records the time of the call in milliseconds under LAST_CHANGE.
     */
    public void appAdded(){
        mEdit.putLong(LAST_CHANGE, System.currentTimeMillis());
        mEdit.apply();
    }

}
