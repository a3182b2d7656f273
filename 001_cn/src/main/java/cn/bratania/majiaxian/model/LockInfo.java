/*
 * Pairs an unlock flag with a text describing it; neither field has a setter.
 */
package cn.bratania.majiaxian.model;

public class LockInfo {
    boolean unlock;
    String desc;

    public boolean isUnlocked() {
        return this.unlock;
    }

    public String getUnlockDesc() {
        return this.desc;
    }
}
