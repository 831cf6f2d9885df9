/*
 * Holds one app's lock flag, keyed by makeMeta as package name, underscore and user id, the same
 * key SessionManager uses to store and find it.
 */
package us.jalsavik.space.me;

import us.jalsavik.space.bean.AppInfo;

public class AppMeta {
    public String name;
    public String packageName;
    public int userId;
    public String key;
    public boolean isLocked;

    public void makeMeta(){
        key = packageName + "_" + userId;
    }

    public void createFromAppData(AppInfo info){
        this.name = info.getName();
        this.packageName = info.getPackageName();
        this.userId = info.getUserId();
        makeMeta();
    }
}
