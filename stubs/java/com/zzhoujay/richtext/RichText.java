/*
 * Renders a string into a TextView as HTML through android.text.Html, escaping it as plain text
 * with line breaks first when it holds no tag, and when clickable swaps links and images for spans
 * that call the configured listeners. Each image tag becomes a placeholder drawable. render() then
 * queues one background load per image, on a single thread or a pool of three. Each load takes the
 * bitmap from the memory cache, the disk cache, the network, a base64 data URI or a file, decodes
 * it scaled down, and posts back to the main thread to size the image and re-set the text. A
 * static weak map keeps the latest RichText for each TextView, so a new render or recycle() marks
 * older ones cancelled and their results are dropped.
 */
package com.zzhoujay.richtext;

/* Stand-in for zzhoujay RichText: renders HTML (with images loaded in the background) into a TextView. */

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 富文本：RichText.from(text) 或 fromHtml(html) 开始设置，into(textView) 渲染。
 * 用 android.text.Html 解析；图片（http/https、本地文件、data:base64）在后台加载，
 * 经 ImageFixCallback 各阶段回调后显示；失败时显示 errorImage。可点时链接交给 OnUrlClickListener
 * （返回 false 则用系统打开），图片交给 OnImageClickListener。下载的图片缓存在 initCacheDir 指定的目录。
 */
public class RichText {

    private static final Pattern HTML_TAG = Pattern.compile("<(/?[a-zA-Z][a-zA-Z0-9]*|!--)[^>]*>");
    private static final int MAX_DECODE_SIDE = 2048;

    private static File cacheDir;
    private static final Map<TextView, RichText> BOUND = new WeakHashMap<>();
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor(daemonFactory());
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, daemonFactory());
    private static OkHttpClient httpClient;

    private final RichTextConfig config;
    private final TextView textView;
    private final List<ImageHolder> holders = new ArrayList<>();
    private final List<ImageDrawable> drawables = new ArrayList<>();
    private final List<String> imageUrls = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SpannableStringBuilder text;
    private volatile boolean cancelled;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    /** 设置图片磁盘缓存目录（应用缓存目录下的 richText）。 */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (dir.isDirectory() || dir.mkdirs()) {
            cacheDir = dir;
        }
    }

    /** 文本含 HTML 标签时按 HTML 显示，否则按纯文本（保留换行）显示。 */
    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source, false);
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source, true);
    }

    /** 停止所有未完成的图片加载并清空内存里的图片。 */
    public static void recycle() {
        synchronized (BOUND) {
            for (RichText richText : BOUND.values()) {
                richText.cancelled = true;
            }
            BOUND.clear();
        }
        MEMORY.evictAll();
    }

    void render() {
        synchronized (BOUND) {
            RichText old = BOUND.put(textView, this);
            if (old != null) {
                old.cancelled = true;
            }
        }
        String html = toHtml(config.source, config.forceHtml);
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder(source, holders.size(), config.autoFix, config.scaleType);
                holders.add(holder);
                imageUrls.add(source);
                if (config.imageFixCallback != null) {
                    config.imageFixCallback.onInit(holder);
                }
                ImageDrawable drawable = new ImageDrawable(holder);
                drawable.setBounds(0, 0, Math.max(holder.width, 0), Math.max(holder.height, 0));
                drawables.add(drawable);
                return drawable;
            }
        };
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            spanned = Html.fromHtml(html, imageGetter, null);
        }
        text = new SpannableStringBuilder(spanned);
        boolean clickable = config.isClickable();
        if (clickable) {
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                int flags = text.getSpanFlags(span);
                text.removeSpan(span);
                text.setSpan(new LinkSpan(span.getURL()), start, end, flags);
            }
            if (config.onImageClickListener != null) {
                for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                    Drawable drawable = span.getDrawable();
                    if (drawable instanceof ImageDrawable) {
                        text.setSpan(new ImageClickSpan(((ImageDrawable) drawable).holder.position),
                                text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        textView.setText(text);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        for (int i = 0; i < holders.size(); i++) {
            load(holders.get(i), drawables.get(i));
        }
    }

    private static String toHtml(String source, boolean forceHtml) {
        if (source == null) {
            return "";
        }
        if (forceHtml || HTML_TAG.matcher(source).find()) {
            return source;
        }
        return TextUtils.htmlEncode(source).replace("\n", "<br>");
    }

    private void load(final ImageHolder holder, final ImageDrawable drawable) {
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onLoading(holder);
        }
        ExecutorService executor = config.singleLoad ? SERIAL : POOL;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                try {
                    final Loaded loaded = fetch(holder.source);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoaded(holder, drawable, loaded);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFailed(holder, drawable, e);
                        }
                    });
                }
            }
        });
    }

    private void onLoaded(ImageHolder holder, ImageDrawable drawable, Loaded loaded) {
        if (cancelled) {
            return;
        }
        holder.gif = loaded.gif;
        ImageHolder.SizeHolder sizeHolder = new ImageHolder.SizeHolder(loaded.width, loaded.height);
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onSizeReady(holder, loaded.width, loaded.height, sizeHolder);
        }
        int width = sizeHolder.width;
        int height = sizeHolder.height;
        if (holder.autoFix && width > 0 && height > 0) {
            // 自动适配：未指定尺寸时铺满 TextView 宽度；指定了但比 TextView 宽时缩到 TextView 宽
            int available = availableWidth();
            if (!sizeHolder.changed || width > available) {
                height = Math.round((float) height * available / width);
                width = available;
            }
        }
        holder.width = width;
        holder.height = height;
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onImageReady(holder, width, height);
        }
        Drawable inner = null;
        if (loaded.gif && config.autoPlay && loaded.bytes != null) {
            inner = gifDrawable(loaded.bytes);
        }
        if (inner == null) {
            inner = new BitmapDrawable(textView.getResources(), loaded.bitmap);
        }
        drawable.setInner(inner, holder.width, holder.height);
        refresh();
    }

    private void onFailed(ImageHolder holder, ImageDrawable drawable, Exception e) {
        if (cancelled) {
            return;
        }
        if (config.imageFixCallback != null) {
            config.imageFixCallback.onFailure(holder, e);
        }
        Drawable error = config.errorImage != null ? config.errorImage.getDrawable(holder, config, textView) : null;
        if (error == null) {
            return;
        }
        int width = holder.width > 0 ? holder.width : error.getIntrinsicWidth();
        int height = holder.height > 0 ? holder.height : error.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            // 无固有尺寸的图（如纯色形状）按两行字高的方块显示
            width = textView.getLineHeight() * 2;
            height = width;
        }
        drawable.setInner(error, width, height);
        refresh();
    }

    /** 图片尺寸变了，重新排版。 */
    private void refresh() {
        synchronized (BOUND) {
            if (cancelled || BOUND.get(textView) != this) {
                return;
            }
        }
        textView.setText(text);
    }

    private int availableWidth() {
        int width = textView.getWidth();
        if (width <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(1, width - textView.getPaddingLeft() - textView.getPaddingRight());
    }

    private Drawable gifDrawable(byte[] bytes) {
        try {
            pl.droidsonroids.gif.GifDrawable gif = new pl.droidsonroids.gif.GifDrawable(bytes);
            gif.start();
            return gif;
        } catch (Throwable e) {
            // 解码库不可用时退回显示第一帧
            return null;
        }
    }

    // ---------------------------------------------------------------- 加载

    private static class Loaded {
        Bitmap bitmap;
        byte[] bytes;
        int width;
        int height;
        boolean gif;
    }

    private static Loaded fetch(String source) throws IOException {
        if (TextUtils.isEmpty(source)) {
            throw new IOException("图片地址为空");
        }
        Loaded loaded = new Loaded();
        Bitmap cached = MEMORY.get(source);
        if (cached != null) {
            loaded.bitmap = cached;
            loaded.width = cached.getWidth();
            loaded.height = cached.getHeight();
            return loaded;
        }
        byte[] bytes = readBytes(source);
        loaded.gif = bytes.length > 4 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' && bytes[3] == '8';
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("不是有效的图片: " + source);
        }
        loaded.width = options.outWidth;
        loaded.height = options.outHeight;
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("图片解码失败: " + source);
        }
        loaded.bitmap = bitmap;
        if (loaded.gif) {
            loaded.bytes = bytes;
        } else {
            MEMORY.put(source, bitmap);
        }
        return loaded;
    }

    private static byte[] readBytes(String source) throws IOException {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            File cacheFile = cacheDir != null ? new File(cacheDir, md5(source)) : null;
            if (cacheFile != null && cacheFile.isFile()) {
                return readFile(cacheFile);
            }
            byte[] bytes = download(source);
            if (cacheFile != null) {
                OutputStream out = new FileOutputStream(cacheFile);
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            return bytes;
        }
        if (source.startsWith("data:")) {
            int comma = source.indexOf(',');
            if (comma < 0 || !source.substring(0, comma).endsWith(";base64")) {
                throw new IOException("不支持的图片数据");
            }
            return Base64.decode(source.substring(comma + 1), Base64.DEFAULT);
        }
        if (source.startsWith("file://")) {
            return readFile(new File(Uri.parse(source).getPath()));
        }
        if (source.startsWith("/")) {
            return readFile(new File(source));
        }
        throw new IOException("不支持的图片地址: " + source);
    }

    private static synchronized OkHttpClient client() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    private static byte[] download(String url) throws IOException {
        Response response = client().newCall(new Request.Builder().url(url).build()).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("图片下载失败(" + response.code() + "): " + url);
            }
            return body.bytes();
        } finally {
            response.close();
        }
    }

    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(text.hashCode());
        }
    }

    private static ThreadFactory daemonFactory() {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "RichText-image");
                thread.setDaemon(true);
                return thread;
            }
        };
    }

    // ---------------------------------------------------------------- 显示与点击

    /** 文中一张图片的占位，加载好后画出真正的图。 */
    private class ImageDrawable extends Drawable implements Drawable.Callback {

        final ImageHolder holder;
        private Drawable inner;
        private final Rect dest = new Rect();

        ImageDrawable(ImageHolder holder) {
            this.holder = holder;
        }

        void setInner(Drawable inner, int width, int height) {
            this.inner = inner;
            inner.setCallback(this);
            setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner == null) {
                return;
            }
            Rect bounds = getBounds();
            int iw = inner.getIntrinsicWidth();
            int ih = inner.getIntrinsicHeight();
            if (holder.scaleType == ImageHolder.ScaleType.fit_center && iw > 0 && ih > 0) {
                float scale = Math.min((float) bounds.width() / iw, (float) bounds.height() / ih);
                int w = Math.round(iw * scale);
                int h = Math.round(ih * scale);
                int left = bounds.left + (bounds.width() - w) / 2;
                int top = bounds.top + (bounds.height() - h) / 2;
                dest.set(left, top, left + w, top + h);
            } else {
                dest.set(bounds);
            }
            inner.setBounds(dest);
            inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            if (inner != null) {
                inner.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (inner != null) {
                inner.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            textView.invalidate();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            mainHandler.postAtTime(what, who, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            mainHandler.removeCallbacks(what, who);
        }
    }

    /** 链接：先交给 OnUrlClickListener，它不处理就用系统打开。 */
    private class LinkSpan extends ClickableSpan {
        private final String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (config.onUrlClickListener != null && config.onUrlClickListener.urlClicked(url)) {
                return;
            }
            Context context = widget.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    /** 图片点击：交给 OnImageClickListener，附上文中全部图片地址。 */
    private class ImageClickSpan extends ClickableSpan {
        private final int position;

        ImageClickSpan(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            config.onImageClickListener.imageClicked(new ArrayList<>(imageUrls), position);
        }
    }
}
