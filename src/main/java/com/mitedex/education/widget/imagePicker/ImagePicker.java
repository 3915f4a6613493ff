/*
 * Holds one shared set of picker settings, created on first use by getInstance and kept for the
 * life of the process. Callers set values before opening the picker screens, and those screens
 * read them back. ImagePickerAdapter, for instance, asks it for the image loader each time it
 * draws a picture tile. Each setter simply overwrites the one field with no checking, so a value
 * stays until it is set again.
 */
package com.mitedex.education.widget.imagePicker;

/** The picker's settings, shared by the screens that open ImageGridActivity (crop style and saveRectangle: one rectangular frame only). */
public class ImagePicker {
    /**
     * Created lazily by getInstance and never replaced afterwards, so every caller works on the
     * same settings object.
     */
    private static ImagePicker sInstance;

    /**
     * The loader that ImagePickerAdapter fetches on every bind, so replacing it changes how tiles
     * are drawn from the next bind on.
     */
    private ImageLoader imageLoader = new GlideImageLoader();
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean multiMode = true;
    private boolean saveRectangle = false;
    /**
     * Upper bound on how many pictures may be chosen; the defaults below apply until a setter
     * changes them.
     */
    private int selectLimit = 9;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;

    /**
     * Synchronized so two threads calling this for the first time at once cannot each create their
     * own instance.
     */
    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) sInstance = new ImagePicker();
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }
}
