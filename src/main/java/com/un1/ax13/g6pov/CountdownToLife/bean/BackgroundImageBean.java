/*
 * Mutable holder pairing an image value with a usable flag and a creation time, exposed through
 * both public fields and getters and setters.
 */
package com.un1.ax13.g6pov.CountdownToLife.bean;

public class BackgroundImageBean {
    public int image;
    /**
     * Kept separate from image so availability can change without replacing the image.
     */
    public boolean isCanUse;
    public long createTime;

    public BackgroundImageBean(int image, boolean isCanUse, long createTime) {
        this.image = image;
        this.isCanUse = isCanUse;
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getImage() {
        return image;
    }

    public boolean isCanUse() {
        return isCanUse;
    }

    public void setCanUse(boolean canUse) {
        isCanUse = canUse;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
