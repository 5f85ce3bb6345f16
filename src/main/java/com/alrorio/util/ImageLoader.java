/*
 * DisplayImage records which URL each ImageView should show. It then either sets a cached Bitmap
 * at once or shows a placeholder and queues a PhotoLoader on a pool of three daemon threads. The
 * worker downloads and downsamples the image and caches it by URL. It posts the image to the UI
 * thread only if the view still wants that URL, so a recycled row never shows a stale picture.
 */
package com.alrorio.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.alrorio.service.DataService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 异步加载网络图片: 先显示占位图, 后台下载并按需要的尺寸缩小, 缓存在内存中.
 */
public class ImageLoader {

	/** 内存缓存, 以url为键 */
	private Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/** 每个ImageView当前要显示的url */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * At most three downloads run at once, and because the threads are daemons they never keep the
	 * process alive.
	 */
	private ExecutorService executorService = null;

	public ImageLoader(Context context) {
		executorService = Executors.newFixedThreadPool(3, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "ImageLoader");
				thread.setDaemon(true);
				return thread;
			}
		});
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView, int requiredSize) {
		DisplayImage(url, activity, imageView, requiredSize, 0);
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView, int requiredSize, int stubResId) {
		// The URL is recorded before the cache check, so a pending worker for this view's earlier
		// URL sees the change and drops its result.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// 先显示占位图 (0 表示清空), 再后台下载
			imageView.setImageResource(stubResId);
			executorService.submit(new PhotoLoader(url, activity, imageView, requiredSize));
		}
	}

	/**
	 * 该ImageView是否已改为显示别的url.
	 */
	private boolean imageViewReused(String url, ImageView imageView) {
		String tag = imageViews.get(imageView);
		return tag == null || !tag.equals(url);
	}

	/**
	 * 下载并缩小图片, 失败时返回null.
	 */
	private Bitmap getBitmap(String url, int requiredSize) {
		try {
			byte[] data = DataService.getByteArrayDataFromServer(url);
			// 先只读尺寸
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
			// 宽高减半后都不小于requiredSize时, 采样率翻倍
			int width = bounds.outWidth;
			int height = bounds.outHeight;
			int scale = 1;
			// For an 800 by 600 image with requiredSize 150: 400 by 300 passes, giving scale 2;
			// 200 by 150 passes, giving scale 4; 100 by 75 fails. The decode therefore uses
			// inSampleSize 4, about 200 by 150.
			while (width / 2 >= requiredSize && height / 2 >= requiredSize) {
				width /= 2;
				height /= 2;
				scale *= 2;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	private class PhotoLoader implements Runnable {
		private String url;
		private Activity activity;
		private ImageView imageView;
		private int requiredSize;

		PhotoLoader(String url, Activity activity, ImageView imageView, int requiredSize) {
			this.url = url;
			this.activity = activity;
			this.imageView = imageView;
			this.requiredSize = requiredSize;
		}

		public void run() {
			// Skips the download if the view moved on to another URL while this task waited in the
			// queue.
			if (imageViewReused(url, imageView)) {
				return;
			}
			final Bitmap bitmap = getBitmap(url, requiredSize);
			// 下载或解码失败, 保留占位图
			if (bitmap == null) {
				return;
			}
			// The bitmap is cached even if the view has since been reused, so a later request for
			// this URL is served at once.
			memoryCache.put(url, bitmap);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (!imageViewReused(url, imageView)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
