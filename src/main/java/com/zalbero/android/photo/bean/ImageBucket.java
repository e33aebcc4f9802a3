/*
 * Holds one album's name, images and image count; compareTo sorts buckets by descending count.
 */
package com.zalbero.android.photo.bean;

import java.util.List;

/**
 * 包含全部图片
 */
public class ImageBucket implements Comparable<ImageBucket>{
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;

	@Override
	public int compareTo(ImageBucket bucket) {
		return bucket.count-count;
	}
}
