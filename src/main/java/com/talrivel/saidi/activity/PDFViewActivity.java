/*
 * Downloads a PDF handout once into the app cache, then renders it page by page into a vertical
 * list of full-width images. initData runs the download on an IO thread, then on the main thread
 * opens a PdfRenderer whose page count and pages feed PageAdapter. When a catalog id above zero is
 * passed, a one-second Handler tick counts viewing seconds while the page is resumed. The running
 * count is pushed to StudyRecordHelper on each interval callback, and on destroy a final record is
 * posted and an AddStudyUpdateEvent is sent.
 */
package com.talrivel.saidi.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.entity.AddStudyUpdateEvent;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.StudyRecordHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * PDF 讲义：下载到缓存目录后逐页显示。作为章节打开时（有章节 id）记学习时长，关闭时记为学完
 */
public class PDFViewActivity extends BaseActivity {

    private RecyclerView pageList;
    /**
     * Set only after openPdf succeeds; PageAdapter reads it, and onDestroy closes it before its
     * descriptor.
     */
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor fileDescriptor;
    private Disposable downloadDisposable;
    /**
     * Zero when no CATALOG_ID extra is given, which turns all study timing off.
     */
    private int catalogId;
    /**
     * Seconds counted across every resumed period and never reset, so each value sent is the
     * cumulative total.
     */
    private int times;
    private final Handler timeHandler = new Handler();
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            times++;
            // Re-posts itself, so one tick per second continues until removeCallbacks is called.
            timeHandler.postDelayed(this, 1000);
        }
    };
    private final StudyRecordHelper.OnIntervalListener intervalListener = new StudyRecordHelper.OnIntervalListener() {
        @Override
        public void onUpdateInterval() {
            // Sends the total so far; onDestroy repeats these two calls with 2 in place of 1.
            StudyRecordHelper.getHelper().updateItem(times, 1);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 1);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_view;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.pdf_view_list);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        catalogId = getIntent().getIntExtra(Constant.CATALOG_ID, 0);
        ((TextView) findViewById(R.id.pdf_view_title)).setText(getIntent().getStringExtra("PDF_NAME"));
        findViewById(R.id.pdf_view_back).setOnClickListener(v -> finish());
        pageList = findViewById(R.id.pdf_view_list);
        pageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("PDF_URL");
        // The name is the hex of the URL's hash, so the same URL reuses its file; a negative hash
        // such as -1 becomes ffffffff.pdf, and a null URL hashes the text "null".
        File file = new File(getCacheDir(), "pdf" + File.separator + Integer.toHexString(String.valueOf(url).hashCode()) + ".pdf");
        showLoadingView();
        // Disposed in onDestroy so neither callback touches the activity after it is gone; both
        // callbacks restore the content view before opening the file or showing a toast.
        downloadDisposable = Observable.fromCallable(() -> download(url, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pdf -> {
                    showContentView();
                    openPdf(pdf);
                }, throwable -> {
                    showContentView();
                    showShortToast("讲义下载失败");
                });
    }

    /**
     * 已下载过的直接用
     */
    private File download(String url, File file) throws IOException {
        // A zero-length file is treated as absent and is downloaded again.
        if (file.exists() && file.length() > 0) {
            return file;
        }
        file.getParentFile().mkdirs();
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("下载失败:" + response.code());
            }
            // Bytes go to a .tmp sibling and are renamed only after the stream ends, so an
            // interrupted download never leaves a partial file under the cached name that the
            // check above would accept.
            File temp = new File(file.getPath() + ".tmp");
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
            }
            if (!temp.renameTo(file)) {
                throw new IOException("保存失败");
            }
            return file;
        } finally {
            // Closes the response on every path, including both throws above.
            response.close();
        }
    }

    private void openPdf(File file) {
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (Exception e) {
            showShortToast("讲义打开失败");
            return;
        }
        // Set only after the renderer exists, because getItemCount reads it; if opening fails, the
        // list stays without an adapter.
        pageList.setAdapter(new PageAdapter());
    }

    /**
     * 每一页渲染成屏幕宽的图片
     */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            int width = getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect ratio at screen width: a 612x792 page on a 1080-pixel screen
            // gives 1080*792/612 = 1397 after integer division, and multiplying first avoids
            // losing precision.
            int height = width * page.getHeight() / page.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A newly created ARGB bitmap is transparent, so the page is painted onto white.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer allows one open page at a time, so the page is closed before the next
            // bind opens another.
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            return pdfRenderer.getPageCount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (catalogId > 0) {
            // Removing first keeps a repeated onResume from starting a second tick chain.
            timeHandler.removeCallbacks(timeRunnable);
            timeHandler.postDelayed(timeRunnable, 1000);
            StudyRecordHelper.getHelper().addOnIntervalListener(intervalListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops both the count and the interval pushes, so time spent in the background is
        // not counted.
        timeHandler.removeCallbacks(timeRunnable);
        StudyRecordHelper.getHelper().removeOnIntervalListener(intervalListener);
    }

    @Override
    protected void onDestroy() {
        timeHandler.removeCallbacks(timeRunnable);
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        if (catalogId > 0) {
            // Final record: stop the helper's interval engine, write the total with 2, post the
            // record, then notify subscribers.
            StudyRecordHelper.getHelper().stopUpdateEngine();
            StudyRecordHelper.getHelper().updateItem(times, 2);
            StudyRecordHelper.getHelper().updateRecord(catalogId, times, times, 2);
            StudyRecordHelper.getHelper().postRecord(Constant.ARTICLE, false);
            EventBus.getDefault().post(new AddStudyUpdateEvent());
        }
        if (pdfRenderer != null) {
            // The renderer is closed before the descriptor it reads from.
            pdfRenderer.close();
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
