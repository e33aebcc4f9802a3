/*
 * Lets the user browse a remote music library by category, preview a track, and return a clipped
 * section of it to the calling screen. Category tabs come from one request that runs
 * initViewPager, then setVisibleData, then getbeandata. Each tab tap or pull gesture then loads a
 * page of tracks through getListViewDateFromNet into mList and the adapter. Tapping a row
 * downloads the track into a folder on external storage unless it is already there, then plays the
 * file with MusicPlayerUtil, whose handler messages size and move the range seek bar. The add
 * action cuts the chosen range from whichever file downAudio names in a background task, then
 * finishes with result code 22 and the clip path.
 */
package com.zalbero.android.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalbero.android.adapter.MusicListviewAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.base.SGQ_RequestParams;
import com.zalbero.android.bean.IndexTiltletabBean;
import com.zalbero.android.bean.MusicListBean;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.customView.MusicRangeSeekBar;
import com.zalbero.android.customView.NoScrollListView;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.AsyncHttpUtil;
import com.zalbero.android.utils.FastJsonUtils;
import com.zalbero.android.utils.FileUtil;
import com.zalbero.android.utils.LogUtils;
import com.zalbero.android.utils.MusicPlayerUtil;
import com.zalbero.android.utils.NetworkUtil;
import com.zalbero.android.utils.UIUtils;
import com.zalbero.android.utils.http.ExceptionType;
import com.zalbero.android.utils.http.IUpdateUI;
import com.zalbero.android.viewHelper.VaryViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lansosdk.videoeditor.MediaInfo;
import com.lansosdk.videoeditor.SDKFileUtils;
import com.lansosdk.videoeditor.VideoEditor;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter receives this activity for each of its four constructor arguments. The activity
 * therefore serves the row, add and play callbacks declared here.
 */
public class MusicActivity extends BaseActivity implements MusicListviewAdapter.ItemOnClickListener, MusicListviewAdapter.AddClickListener, MusicListviewAdapter.PlayClickListener {

    private LinearLayout helperview;
    private MagicIndicator indicator;
    private EaseTitleBar titleBar;
    private PullToRefreshScrollView scroll;
    /**
     * A 1-based page number sent with each list request. Pull-up raises it before the request, and
     * setListVisibleData lowers it again when a load-more page comes back empty.
     */
    private int page = 1;
    /**
     * Only the value 2 changes behaviour, in setListVisibleData. The values 1 and 0 are recorded
     * by refresh and tab switches.
     */
    private int mFlag = 0; //0:无操作 1：刷新 2：加载更多
    private NoScrollListView listView;
    private MusicListviewAdapter mMusicListviewAdapter;
    /**
     * Rows accumulated across pages. The list is cleared on pull-down and on tab switch, appended
     * to on each non-empty page, and handed whole to the adapter each time.
     */
    private List<MusicListBean> mList = new ArrayList<MusicListBean>();
    private MusicPlayerUtil mPlayer;
    private ImageView img_play;
    private MusicRangeSeekBar seekBar;
    /**
     * Chosen clip bounds in milliseconds. They are set by the seek bar callback and reset to the
     * full track when the player reports its duration. The cutter divides them by 1000.
     */
    private float range_min, range_max;
    /**
     * Position of the selected row, or -1 when none. It decides whether a tap starts a new track,
     * and where the scroll listener takes the row to sit.
     */
    private int lastIndex = -1;
    /**
     * Linkage id of the current category tab, sent with each list request.
     */
    private String classId;
    private VaryViewHelper oneViewHelper;
    private VaryViewHelper scrollHelper;

    @Override
    public int getLayout() {
        return R.layout.activity_music;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        initView();
    }

    /**
     * downAudio is the local file of the selected track; cutAudio is the clip written by
     * SubAsyncTask.
     */
    private String downAudio, cutAudio;
    private String root = Environment.getExternalStorageDirectory().getAbsolutePath();
    private VideoEditor mEditor = null;

    @TargetApi(23)
    private void initView() {
        mEditor = new VideoEditor();
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("音乐库");
        titleBar.leftBack(this);
        titleBar.setRightText("本地音乐");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local music screen answers in this screen's place.
                startActivity(new Intent(MusicActivity.this, SGQ_LocalMusicActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
            }
        });
        indicator = (MagicIndicator) findViewById(R.id.magic_indicator4);
        helperview = (LinearLayout) findViewById(R.id.helerview);
        listView = (NoScrollListView) findViewById(R.id.listview);
        scroll = (PullToRefreshScrollView) findViewById(R.id.scroll);
        mMusicListviewAdapter = new MusicListviewAdapter(this, this, this, this);
        indicator.setBackgroundColor(getResources().getColor(R.color.title_bar_bg));
        listView.setAdapter(mMusicListviewAdapter);
        // BOTH enables pull-down refresh and pull-up load-more, which the listener below handles.
        scroll.setMode(PullToRefreshBase.Mode.BOTH);
        oneViewHelper = new VaryViewHelper(helperview);
        scrollHelper = new VaryViewHelper(scroll);
        mPlayer = new MusicPlayerUtil();
        // Player messages arrive on mHandler, which drives the seek bar.
        mPlayer.setHandler(mHandler);
        listView.setFocusable(false);
        scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A refresh restarts at page 1 with an empty list, no selection and playback
                // stopped. The value -2 skips the loading overlay that -1 would show.
                mFlag = 1;
                page = 1;
                mList.clear();
                lastIndex = -1;
                mPlayer.stop();
                getListViewDateFromNet(-2, true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Load-more keeps the list and asks for the next page, but still drops the
                // selection and stops playback.
                mFlag = 2;
                page++;
                lastIndex = -1;
                mPlayer.stop();
                getListViewDateFromNet(-2, true);

            }
        });
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        final int height = dm.heightPixels;
        scroll.setOnScrollListener(new PullToRefreshScrollView.OnPullScrollListener() {
            @Override
            public void onScroll(int l) {
                // Rows are taken as 65dp tall. With lastIndex 2, the selected row ends 195dp down
                // the list, and FinalHeight adds 80dp to give 275dp. Playback pauses once the
                // scroll offset l passes FinalHeight, or while the row's end minus l is beyond the
                // screen height less 126dp. The play button is then shown as paused.
                int FinalHeight = UIUtils.dp2px(((lastIndex + 1) * 65 + 80));
                int totalHeight = UIUtils.dp2px(((lastIndex + 1) * 65));

                Log.d("onScrollChange", "onScrollChange: " + (height - UIUtils.dp2px(126)) + "   " + (totalHeight - l));
                // pause playback once the selected item scrolls out of view
                if (l > FinalHeight || totalHeight - l > height - UIUtils.dp2px(126)) {
                    if (mPlayer.getIsPlaying()) {
                        mPlayer.pause();
                        img_play.setSelected(true);
                    }
                }


            }
        });
        initViewPager();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;//绕过当前布局的触摸事件
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {


        }
    }

    /**
     * Loads the category tabs. Without wifi or mobile data an error view with a retry is shown.
     * The method still goes on to show the loading view and send the request, and a failed request
     * shows the retry view again.
     */
    private void initViewPager() {
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.getInstance())
                && !NetworkUtil.isMobileAvailable(BaseApplication.getInstance()))
            oneViewHelper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initViewPager();
                }
            });

        oneViewHelper.showLoadingView();
        RequestParams params = new RequestParams();
        params.put("keyid", "3772");
        params.put("mtime", "0");
        // A GET with fixed keyid and mtime parameters; on success the body goes to setVisibleData.
        AsyncHttpUtil.get("https://api.audiolib.example/api.php?m=linkage.all", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                setVisibleData(response);

            }

            @Override
            public void onFailure(Throwable throwable, String message) {
                super.onFailure(throwable, message);
                oneViewHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initViewPager();
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * The response wraps its payload twice. errno must be "0"; a missing errno defaults to "1" and
     * the payload is ignored. rst is itself a JSON string whose data field holds the tab array.
     * Any other errno leaves the data view up with no tabs, and parse errors are only printed.
     */
    private void setVisibleData(String json) {
        oneViewHelper.showDataView();
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String str = obj.optString("errno", "1");
            String rst = obj.optString("rst", "");

            if (str.equalsIgnoreCase("0")) {
                String data = new JSONObject(rst).optString("data", "");
                getbeandata(data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the tab array into a CommonNavigator on the indicator and loads the first category. An
     * empty or unparsable array shows the error view, whose retry starts again from initViewPager.
     */
    private void getbeandata(String rst) {
        final List<IndexTiltletabBean> mtabtitleList = new ArrayList<IndexTiltletabBean>();
        mtabtitleList.clear();
        try {
            List<IndexTiltletabBean> tabtitleList = FastJsonUtils.
                    getObjectsList(rst, IndexTiltletabBean.class);

            if (tabtitleList != null && tabtitleList.size() > 0) {
                if (tabtitleList != null && tabtitleList.size() > 0) {
                    for (IndexTiltletabBean bean : tabtitleList) {
                        // Every tab starts unselected.
                        bean.setSelected(false);
                    }
                    mtabtitleList.addAll(0, tabtitleList);
                    CommonNavigator commonNavigator = new CommonNavigator(this);
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return mtabtitleList == null ? 0 : mtabtitleList.size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int index) {

                            SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                            simplePagerTitleView.setText(mtabtitleList.get(index).getName());
                            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.mx_text_middle_black));
                            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.red));
                            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // No ViewPager is attached, so the indicator is moved by hand.
                                    // The tapped page is selected and reported as scrolled with
                                    // zero offset, which places the line under the tapped title.
                                    indicator.onPageSelected(index);
                                    indicator.onPageScrolled(index, 0, 0);
                                    // Switching tabs sets the new category, starts again at its
                                    // first page and clears the list and player before loading.
                                    classId = mtabtitleList.get(index).getLinkageid();
                                    mFlag = 0;
                                    page = 1;
                                    mList.clear();
                                    lastIndex = -1;
                                    mPlayer.stop();
                                    // -1 covers the list with the loading view, and no dialog is
                                    // requested.
                                    getListViewDateFromNet(-1, false);
                                }
                            });
                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {

                            LinePagerIndicator indicator = new LinePagerIndicator(context);
                            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                            indicator.setColors(getResources().getColor(R.color.red));
                            indicator.setLineWidth(UIUtils.dp2px(1));


                            return indicator;
                        }
                    });
                    indicator.setNavigator(commonNavigator);
                    // The first tab's category is loaded straight away, so the list fills without
                    // a tap.
                    classId = mtabtitleList.get(0).getLinkageid();
                    getListViewDateFromNet(-1, false);
                }


            } else {
                oneViewHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initViewPager();
                    }
                });

            }

        } catch (Exception e) {
            e.printStackTrace();
            oneViewHelper.showErrorView(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initViewPager();
                }
            });
        }
    }

    /**
     * An isFirst of -1 covers the list with a loading view; the first load, tab switches and
     * retries pass it. The pull handlers pass -2 to skip it. isDialog is only forwarded to post.
     * Results flow to setListVisibleData, and finish ends the pull-to-refresh state.
     */
    public void getListViewDateFromNet(int isFirst, boolean isDialog) {
        if (-1 == isFirst) {
            scrollHelper.showLoadingView();
        }
        AsyncHttpUtil<String> http = new AsyncHttpUtil<>(this, String.class, new IUpdateUI<String>() {
            @Override
            public void updata(String jsonStr) throws JSONException {
                scrollHelper.showDataView();
                JSONObject json = new JSONObject(jsonStr);
                // errno "0" means rst is an array of tracks. Otherwise errmsg is shown as a toast
                // and the list is left as it is.
                if ("0".equals(json.getString("errno"))) {
                    JSONArray array = json.getJSONArray("rst");
                    setListVisibleData(array);
                } else {
                    showToast(json.getString("errmsg"));
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType) {
                // A failure shows the error view on the outer helper rather than the list helper.
                // Its retry reloads the same category and page with the loading overlay.
                oneViewHelper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getListViewDateFromNet(-1, false);
                    }
                });

            }

            @Override
            public void finish() {
                scroll.onRefreshComplete();
            }
        });
        // The category and the current page form the request parameters.
        http.post("https://api.audiolib.example/api.php?m=get.audioList", SGQ_RequestParams.getMusicListParams(classId, page + ""), isDialog);
    }


    /**
     * Appends a page of tracks, or handles an empty one depending on mFlag.
     */
    private void setListVisibleData(JSONArray array) {
        List<MusicListBean> objectList = FastJsonUtils.
                getObjectsList(array.toString(), MusicListBean.class);

        oneViewHelper.showDataView();
        if (objectList == null || objectList.size() == 0) {
            oneViewHelper.showEmptyView();
            // For example, a pull-up on page 3 that returns nothing shows a toast and sets page
            // back to 2, so the next pull asks for 3 again. It then hides the empty view and
            // redraws the kept rows with none selected. An empty result on a refresh or tab switch
            // leaves the empty view up.
            if (mFlag == 2) {
                showToast("没有更多数据了");
                if (page > 1) {
                    page--;
                }
                oneViewHelper.showDataView();
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelect(false);
                }
                mMusicListviewAdapter.setDate(mList);
            }
        } else {
            // Each non-empty page is appended. Refresh and tab switch must therefore clear mList
            // before requesting, as their handlers do.
            mList.addAll(objectList);
            mMusicListviewAdapter.setDate(mList);
        }
    }

    /**
     * Remembers the tapped row's play button and seek bar for the handler, the scroll listener and
     * onStop, and re-registers the range listener. Only when the row differs from lastIndex does
     * it select the row and fetch or play its file.
     */
    @Override
    public void ItemOnClickListener(final int position, MusicRangeSeekBar seekBar, ImageView play_btn, final TextView tv_min_time, final TextView tv_max_time) {
        this.img_play = play_btn;
        this.seekBar = seekBar;
        MusicRangeSeekBar.OnRangeChangedListener callback = new MusicRangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(MusicRangeSeekBar view, float min, float max, boolean isComplate) {

                // min and max are milliseconds, shown as minutes and seconds. The labels follow
                // every change, but the player only receives new bounds once the drag is complete.
                range_min = min;
                range_max = max;
                SimpleDateFormat format = new SimpleDateFormat("mm:ss");
                tv_min_time.setText(format.format(min));
                tv_max_time.setText(format.format(max));
                if (isComplate) {
                    mPlayer.setRange_max(max);
                    mPlayer.setRange_min(min);
                }
            }
        };

        seekBar.setOnRangeChangedListener(callback);
        if (position != lastIndex) {//如果不是同一个点击
            // Only one row is selected at a time, so every other row is cleared first.
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(false);
            }
            mList.get(position).setSelect(true);
            mMusicListviewAdapter.setDate(mList);
            String path = root + "/.com.zalbero.android.lamiyun/Musiclibrary/";
            File file = new File(path);
            // The file is named from the last path segment of the track name plus .mp3. For
            // example, a name "a/b" is saved as b.mp3, so two tracks with the same name share one
            // file.
            downAudio = path + new File(String.valueOf(mList.get(position).getName())).getName() + ".mp3";
            if (!file.exists()) {//之前没有下载过
                file.mkdirs();
                xUtils_Download(mList.get(position).getFileurl(), downAudio);
            } else {
                File f = new File(downAudio);
                if (f.exists()) {//之前已经下载过
                    // A cached file plays at once. Otherwise playback starts from the download's
                    // success callback.
                    mPlayer.stop();
                    mPlayer.nextPlay(downAudio);
                } else {
                    xUtils_Download(mList.get(position).getFileurl(), downAudio);
                }
            }
            // lastIndex is set before any download finishes, so the scroll listener tracks this
            // row right away.
            lastIndex = position;
            // Placeholder rules for a 0 to 3000 range until message 4 brings the real duration.
            seekBar.setRules(0, 3000, 2999, 1);
            seekBar.setValue(0, 3000);
            seekBar.setCurrentPosition(-1, true);
        }
    }

    /**
     * A selected button means paused. Tapping clears that state and resumes; otherwise it marks
     * the button paused and pauses. The position, seek bar and labels are not used.
     */
    @Override
    public void PlayClickListener(ImageView play_btn, int position, MusicRangeSeekBar seekbar, TextView tv_min_time, TextView tv_max_time) {

        if (play_btn.isSelected()) {
            play_btn.setSelected(false);
            mPlayer.start();

        } else {
            play_btn.setSelected(true);
            mPlayer.pause();
        }
    }

    @Override
    public void AddClickListener(int position) {
        // The position is ignored. The clip is taken from downAudio, the file of the last row
        // chosen, using range_min and range_max.
        new SubAsyncTask().execute();
    }

    @Override
    protected void onStop() {
        // Leaving the screen pauses playback and shows the button as paused, matching the state
        // PlayClickListener reads.
        super.onStop();
        mPlayer.pause();
        if (img_play != null) {
            img_play.setSelected(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends playback when the screen is destroyed.
        mPlayer.stop();
    }

    /**
     * Downloads url to savePath with xUtils. Only a success whose path still matches downAudio
     * plays, so a download that finishes after another row was tapped is not played.
     */
    private void xUtils_Download(String url, final String savePath) {
        HttpUtils http = new HttpUtils();
        http.download(url, savePath, true, true, new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {

                // The previous track is stopped before the newly downloaded file is played, and
                // this only happens after the whole file is saved, while its row is still the
                // chosen one on an open screen.
                if (savePath.equals(downAudio) && !isFinishing()) {
                    mPlayer.stop();
                    mPlayer.nextPlay(savePath);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The failure message is shown, and the row stays selected.
                showToast(s);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        });
    }

    /**
     * Cuts the selected range out of the downloaded track off the main thread, then hands the clip
     * back to the caller.
     */
    public class SubAsyncTask extends AsyncTask<Object, Object, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected synchronized Boolean doInBackground(Object... params) {

            //把选中的片段截成音频
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/.com.zalbero.android.lamiyun/Musiclibrary/";
            // Creates the clip file in the same folder with an .mp3 extension, through FileUtil
            // with the user id.
            cutAudio = FileUtil.createFile(path, ".mp3", BaseApplication.getInstance().getBaseSharePreference().readUserId());
            MediaInfo info = new MediaInfo(downAudio);
            if (info.prepare() && info.aCodecName != null) {
                // The range values are divided by 1000 before being passed to the cutter, which
                // takes a start and a length, so 12500..42500 becomes 12.5 and 30. The cut only runs
                // when MediaInfo finds an audio codec in the downloaded file; otherwise no output is
                // written and onPostExecute does nothing.
                mEditor.executeAudioCutOut(downAudio, cutAudio, range_min / 1000, (range_max - range_min) / 1000);

            }
            LogUtils.e("==========", "ddddd");
            // The result is not used; onPostExecute decides by whether the clip file exists.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Only an existing clip is returned, with result code 22 and the path under MusicPath,
            // and then the screen closes. If the cut wrote nothing, the screen stays open with no
            // message.
            if (SDKFileUtils.fileExist(cutAudio)) {
                Intent intent = new Intent();
                intent.putExtra("MusicPath", cutAudio);
                setResult(22, intent);
                finish();
            }
        }
    }

    /**
     * Receives MusicPlayerUtil messages on the main thread and applies them to the seek bar of the
     * last tapped row.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 5: //音乐时间
                    // arg1 is the play position, and dividing it by the duration gives a fraction.
                    // For example, 15000 of 60000 is 0.25, which moves the position marker.
                    float currentPosition = msg.arg1;
                    float currentProgress = currentPosition / mPlayer.getDuration();
                    seekBar.setCurrentPosition(currentProgress, false);
                    break;
                case 4: //音乐时长
                    // A new duration resets the clip to the whole track. The third rule argument
                    // is capped at 3000, or is duration - 1 for shorter tracks, so 2500 gives
                    // 2499. range_min goes back to 0 and the player's upper bound to the duration.
                    int duration = msg.arg1;
                    if (duration < 3000) {
                        seekBar.setRules(0, duration, duration - 1, 1);
                    } else {
                        seekBar.setRules(0, duration, 3000, 1);
                    }
                    seekBar.setValue(0, duration);
                    seekBar.setCurrentPosition(-1, true);
                    range_min=0;
                    range_max=duration;
                    mPlayer.setRange_max(duration);
                    break;

            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
}
