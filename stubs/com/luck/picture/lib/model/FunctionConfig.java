/*
 * Stand-in for PictureSelector's FunctionConfig: how the picker opened by PictureConfig behaves.
 * The picker here is a list dialog (see PictureConfig); what it uses is the media type (1 pictures,
 * 2 videos), the selection mode (1 several, 2 one), the most items to pick and the items already
 * picked. It has no camera, crop, compression, preview, recorder or grid, so those settings are
 * taken and not used.
 */
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    static final int TYPE_VIDEO = 2;
    static final int MODE_SINGLE = 2;

    int type = 1;
    int selectMode = 1;
    int maxSelectNum = 9;
    List<LocalMedia> selectMedia = new ArrayList<>();

    public void setType(int type) {
        this.type = type;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia;
    }

    public void setCopyMode(int copyMode) {
    }

    public void setCompress(boolean compress) {
    }

    public void setEnablePixelCompress(boolean enable) {
    }

    public void setEnableQualityCompress(boolean enable) {
    }

    public void setShowCamera(boolean showCamera) {
    }

    public void setEnablePreview(boolean enable) {
    }

    public void setEnableCrop(boolean enable) {
    }

    public void setPreviewVideo(boolean preview) {
    }

    public void setRecordVideoDefinition(int definition) {
    }

    public void setRecordVideoSecond(int seconds) {
    }

    public void setCheckNumMode(boolean checkNumMode) {
    }

    public void setCompressQuality(int quality) {
    }

    public void setImageSpanCount(int spanCount) {
    }

    public void setCompressFlag(int flag) {
    }

    public void setCompressW(int width) {
    }

    public void setCompressH(int height) {
    }
}
