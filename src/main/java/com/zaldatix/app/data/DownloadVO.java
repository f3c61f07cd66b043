/*
 * Describes one download entry and is Serializable, so a whole entry can be written out or passed
 * on. One constructor sets only a local file and a selection flag, and the other sets only the
 * name, image, url and size strings. Each leaves the other group null or false until a setter
 * fills it.
 */
package com.zaldatix.app.data;

import java.io.File;
import java.io.Serializable;

public class DownloadVO implements Serializable {
    /**
     * All four are plain strings, and totalSize stays as text rather than being parsed into a
     * number.
     */
    private String name, url, postImage, totalSize;
    private File downLoadFile;
    private boolean isChoose;

    public DownloadVO(File downLoadFile, boolean isChoose) {
        this.isChoose = isChoose;
        this.downLoadFile = downLoadFile;
    }

    /**
     * The arguments come in the order name, postImage, url, totalSize, so swapping url and
     * postImage at a call site would store them silently in the wrong fields.
     */
    public DownloadVO(String name, String postImage, String url, String totalSize) {
        this.name = name;
        this.url = url;
        this.postImage = postImage;
        this.totalSize = totalSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPostImage() {
        return postImage;
    }

    public void setPostImage(String postImage) {
        this.postImage = postImage;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public File getDownLoadFile() {
        return downLoadFile;
    }

    public void setDownLoadFile(File downLoadFile) {
        this.downLoadFile = downLoadFile;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
