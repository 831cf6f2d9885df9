/* Stand-in for the BlackBox engine's install result. */
package top.niunaijun.blackbox.entity.pm;

public class InstallResult {
    public final boolean success;
    public final String msg;
    public final String packageName;

    public InstallResult(boolean success, String msg, String packageName) {
        this.success = success;
        this.msg = msg;
        this.packageName = packageName;
    }
}
