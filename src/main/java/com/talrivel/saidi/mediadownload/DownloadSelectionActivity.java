/*
 * Shows the downloadable catalog for one course and lets the user go back or open the downloading
 * screen. initView reads the course and package-course ids from the launching intent, and initData
 * wires the buttons and requests the catalog. Every request rebuilds the shared parameter set in
 * ParameterUtils, signs it, and sends the signature together with the timestamp taken from that
 * same map. getDownloadCode chains two calls: first it fetches a play sign for a catalog entry,
 * then it trades that sign for a play code whose URL is shown in a toast. Network work runs on the
 * io scheduler and results arrive on the main thread.
 */
package com.talrivel.saidi.mediadownload;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.saidi.R;
import com.talrivel.saidi.activity.DownloadingActivity;
import com.talrivel.saidi.base.BaseActivity;
import com.talrivel.saidi.constant.Address;
import com.talrivel.saidi.entity.PlayCodeInfoEntity;
import com.talrivel.saidi.entity.PlayInfoEntity;
import com.talrivel.saidi.mediadownload.adapter.DownloadSelectionListAdapter;
import com.talrivel.saidi.mediadownload.model.DownloadSelectionModel;
import com.talrivel.saidi.util.Constant;
import com.talrivel.saidi.util.ParameterUtils;
import com.talrivel.saidi.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

public class DownloadSelectionActivity extends BaseActivity {
    @BindView(R.id.download_select_back)
    ImageView back;
    @BindView(R.id.download_select_list_view)
    RecyclerView listView;
    @BindView(R.id.downloading_num)
    TextView downloadingNum;
    @BindView(R.id.usable_size)
    TextView usableSize;
    @BindView(R.id.to_downloading)
    LinearLayout toDownloading;

    private DownloadSelectionListAdapter listAdapter;
    /**
     * Both ids come from the intent and are 0 when the extra is absent.
     */
    private int packCourseId, courseId;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.catalog_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_selection;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initView() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        packCourseId = getIntent().getIntExtra(Constant.PACKCOURSE_ID, 0);
        listView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initData() {

        back.setOnClickListener(view -> {
            finish();
        });
        toDownloading.setOnClickListener(view -> {
            startActivity(DownloadingActivity.class);
        });

        // A positive package-course id is sent as the purchase id, otherwise the course id is sent
        // for both: courseId 12 with packCourseId 0 gives getCatalog(12, 12), and with
        // packCourseId 5 gives getCatalog(12, 5).
        getCatalog(courseId, packCourseId > 0 ? packCourseId : courseId);


    }

    /**
     * Shows the loading state, signs and sends the catalog request, and returns to the content
     * state on success or failure; the returned model is not used in either callback.
     */
    private void getCatalog(int courseId, int buyCourseId) {
        showLoadingView();
        // ParameterUtils keeps one parameter set shared across calls, so it is reset first to keep
        // keys from an earlier request out of this signature.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", String.valueOf(courseId));
        ParameterUtils.putParams("buyCourseId", String.valueOf(buyCourseId));
        ParameterUtils.putParams("userId", String.valueOf(localUserId));
        // The timestamp is read back from the signed map so that the time sent matches the one the
        // signature covers.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // Clearing this container in either callback disposes the subscription once the single
        // response has been handled.
        CompositeDisposable disposable = new CompositeDisposable();
        Disposable disposable1 = getCatalog(ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), String.valueOf(courseId)
                , String.valueOf(buyCourseId), String.valueOf(localUserId))
                .subscribe(model -> {
                    disposable.clear();
                    showContentView();
                }, error -> {
                    disposable.clear();
                    showContentView();
                });
        disposable.add(disposable1);
    }

    /**
     * Runs the two-step download-code exchange; the second request is built only after the first
     * response supplies a sign.
     */
    private void getDownloadCode(String userId, String courseId, String catalogId, String buyCourseId
            , String prevCatalogId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("buyCourseId", buyCourseId);
        ParameterUtils.putParams("prevCatalogId", prevCatalogId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        CompositeDisposable disposable = new CompositeDisposable();
        Disposable disposable1 = getCodeSign(ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), courseId
                , catalogId, userId, buyCourseId, prevCatalogId).flatMap(entity -> {
            // Throwing inside flatMap ends the chain and sends the exception to the error callback
            // below, so the second request is never made.
            if (entity.getEntity() == null) {
                Toast.makeText(context, entity.getMessage(), Toast.LENGTH_SHORT).show();
                disposable.clear();
                throw new Exception(entity.getMessage());
            }
            String sign = entity.getEntity().getSign();
            // A response with an entity but no sign is refused the same way as one with no entity
            // at all.
            if (sign == null) {
                Toast.makeText(context, entity.getMessage(), Toast.LENGTH_SHORT).show();
                disposable.clear();
                throw new Exception(entity.getMessage());
            }
            // The parameter set is rebuilt to hold only the returned sign, so the second signature
            // covers that sign rather than the first request's fields.
            ParameterUtils.resetParams();
            ParameterUtils.putParams("palySign", sign);
            TreeMap<String, String> paramsMap1 = ParameterUtils.getParamsMap();
            return getDownloadCode(ParameterUtils.getSign(paramsMap1), paramsMap1.get(Constant.TIME_STAMP)
                    , sign);
        }).subscribe(entity -> {
            // On success the toast shows the play URL from the returned material; otherwise it
            // shows the server's message.
            if (entity.isSuccess()) {
                Toast.makeText(context, "下载码：" + entity.getEntity().getMaterial().getPlayUrl(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, entity.getMessage(), Toast.LENGTH_SHORT).show();
            }
            disposable.clear();
        }, error -> {
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            disposable.clear();
        });

        disposable.add(disposable1);

    }

    /**
     * Wraps the catalog API call so the request runs off the main thread and the subscriber
     * receives the model on the main thread, where it can update views.
     */
    private Observable<DownloadSelectionModel> getCatalog(String sign, String time, String courseId
            , String buyCourseId, String userId) {
        return RetrofitUtil.getDemoApi().getCourseCatalog(Address.AUTHORIZATION_CODE, sign, time, courseId, buyCourseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as getCatalog, for the request that returns the play sign.
     */
    private Observable<PlayInfoEntity> getCodeSign(String sign, String time,
                                                   String courseId, String catalogId, String userId, String buyCourseId,
                                                   String prevCatalogId) {
        return RetrofitUtil.getDemoApi().getVideoPlaySign(Address.AUTHORIZATION_CODE, sign, time, courseId,
                catalogId, userId, buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading again, for the request that exchanges a play sign for a play code.
     */
    public Observable<PlayCodeInfoEntity> getDownloadCode(String sign, String time,
                                                          String palySign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(Address.AUTHORIZATION_CODE, sign, time,
                palySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
