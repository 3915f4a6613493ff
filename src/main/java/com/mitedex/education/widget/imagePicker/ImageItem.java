/*
 * A picture identified only by its file path. equals and hashCode compare paths, so selection
 * lookups match by path, and an item with a null path equals nothing. It is Serializable so lists
 * of items can travel in an Intent.
 */
package com.mitedex.education.widget.imagePicker;

import java.io.Serializable;

/** One picture of the device: its file path. */
public class ImageItem implements Serializable {
    public String path;

    public ImageItem() {
    }

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
