package com.obrinex.ez.scanner.holder;

import com.obrinex.ez.scanner.model.Image;

import java.util.List;

/**
 * Groups one folder's images with a flag saying whether the pages are compressed or filtered
 * before the PDF is made; the display name comes from the path's last segment.
 */
public class FolderImages {
    private String path;
    private String name;
    private List<Image> images;
    private boolean processImages;

    public FolderImages(String path, List<Image> images, boolean processImages) {
        this.path = path;
        this.images = images;
        this.processImages = processImages;

        // Trailing slashes are dropped by split, so "/DCIM/Camera/" yields "Camera"; a null path
        // throws here.
        String[] split = path.split("/");
        name = split[split.length - 1];
    }

    public String getPath() {
        return path;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public boolean isProcessImages() {
        return processImages;
    }
}
