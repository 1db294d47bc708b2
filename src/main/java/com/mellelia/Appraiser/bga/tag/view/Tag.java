package com.mellelia.Appraiser.bga.tag.view;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so the whole tag serializes.
 */
public class Tag implements Serializable {

    /**
     * Keep this value while the fields stay compatible, or stored tags stop deserializing.
     */
    private static final long serialVersionUID = 2684657309332033242L;

    private String title;

    private int id;

    private int backgroundResId;

    private int leftDrawableResId;

    private int rightDrawableResId;

    private boolean isChecked;

    /**
     * Leaves title null and id, the resource ids and isChecked at their zero values.
     */
    public Tag() {
    }

    /**
     * Resource ids stay 0 and isChecked stays false until set.
     */
    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * @return the backgroundResId
     */
    public int getBackgroundResId() {
        return backgroundResId;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @return the leftDrawableResId
     */
    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    /**
     * @return the rightDrawableResId
     */
    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the isChecked
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * @param backgroundResId
     *            the backgroundResId to set
     */
    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    /**
     * @param isChecked
     *            the isChecked to set
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @param leftDrawableResId
     *            the leftDrawableResId to set
     */
    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    /**
     * @param rightDrawableResId
     *            the rightDrawableResId to set
     */
    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    /**
     * @param title
     *            the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
