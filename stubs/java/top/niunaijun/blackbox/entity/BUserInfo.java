/* Stand-in for the BlackBox engine's virtual user record: only its id. */
package top.niunaijun.blackbox.entity;

public class BUserInfo {
    public final int id;

    public BUserInfo(int id) {
        this.id = id;
    }
}
