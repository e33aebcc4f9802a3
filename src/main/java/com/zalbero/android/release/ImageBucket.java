/*
 * Plain holder for one album's name, image count and image list.
 */
package com.zalbero.android.release;

import java.util.List;

/**
 * 包含一个相册的所有图片
 */
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList; 
}
