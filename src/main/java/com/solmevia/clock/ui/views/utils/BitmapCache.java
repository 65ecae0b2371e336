/*
 * Loads bitmaps from app resources, or from the day or night asset folder scaled to a requested
 * size, and keeps one lazily created shared instance. That shared instance, built by the
 * no-argument constructor, stores in host an LruCache whose limit comes from the device memory
 * class. The path constructor puts a path and night flag into host and closing instead, and the
 * int constructor leaves host null and closing false.
 */
package com.solmevia.clock.ui.views.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import android.util.LruCache;

import androidx.core.content.ContextCompat;

import com.android.app_base.BaseApplication;

import app.log.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * The meaning of host and closing depends on the constructor used.
 */
public final class BitmapCache {
    public static BitmapCache instance;
    public Object host;
    public boolean closing = false;

    /**
     * Here host holds the path string and closing holds the night flag.
     */
    public BitmapCache(String path, boolean isNight) {
        this.closing = isNight;
        this.host = path;
    }

    //根据资源id加载资源图标
    public Bitmap loadResourceBitmap(int id) {
        // decodeResource returns null when the resource can't be decoded as a bitmap, so the
        // fallback draws the drawable at its intrinsic size into a new ARGB_8888 bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.context.getResources(),id);
        if (bitmap == null) {
            Context con = BaseApplication.context;
            Drawable drawable = ContextCompat.getDrawable(con,id);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Color 0 is fully transparent, so pixels the drawable leaves unpainted stay clear.
            canvas.drawColor(0);
            // Bounds equal the canvas size, so the drawable fills the whole bitmap.
            drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    //根据asset加载图片文件图标
    public Bitmap loadAssetBitmap(String fileName, boolean isNight, float newWidth, float newHeight) {
        AssetManager assetManager = BaseApplication.context.getResources().getAssets();
        // A name such as "icon.png" becomes "day/icon.png", or "night/icon.png" when isNight is
        // true.
        String srcfilePath = "day/".concat(fileName);
        if (isNight) {
            srcfilePath = "night/".concat(fileName);
        }
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = assetManager.open(srcfilePath);
            BitmapDrawable bmpDrawable = (BitmapDrawable) Drawable.createFromStream(inputStream, null);
            bitmap = bmpDrawable.getBitmap();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Scale factors are target over source per axis: a 200x100 image asked for at 50x50
            // gets 0.25 and 0.5, and filtering is on when resampling.
            float scaleWidth = newWidth / width;
            float scaleHeight = newHeight / height;
            matrix.postScale(scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Synchronized on the class, so racing first callers still share one instance.
     */
    public synchronized static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public BitmapCache() {
        int mem = ((ActivityManager)
                BaseApplication.context.getSystemService
                        (Context.ACTIVITY_SERVICE)).getMemoryClass();
        Logger.info("Alarm_BitmapCache", "memory cache:" + mem);
        // getMemoryClass is in megabytes, so 256 gives a limit of 256*1024*1024/8 = 33554432.
        this.host = new LruCache<String, Bitmap>(mem * 1024 * 1024 / 8);
    }

    public BitmapCache(int ignored) {
    }
}
