/*
 * Lets the user write a new book-excerpt note or edit an existing one, with a page or percentage
 * marker and a separate experience text. Callers launch it through start with a note id (0 for
 * new), a book id, a progress type (0 pages, 1 percentage), the book's total pages and optionally
 * prefilled excerpt text. For a new note in page mode, initEvent suggests the next page after the
 * first stored note and shows six quick-pick pages. For an existing note, getNotInfo loads the
 * stored values and keeps them as a baseline so that back or Save can tell whether anything
 * changed. The excerpt can also be filled by OCR: a camera or gallery image is cropped with UCrop,
 * sent to RecognizeService, and the text is appended, with a SharedPreferences counter limiting
 * users whose vipType is 0.
 */
package com.caldalia.diarynotes.ui.activity.book;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.db.bean.RecordNoteBean;
import com.caldalia.diarynotes.db.manager.RecordNoteBeanDbManager;
import com.caldalia.diarynotes.net.base.dialog.LoadingDialog;
import com.caldalia.diarynotes.permissions.PermissionUtils;
import com.caldalia.diarynotes.ui.activity.book.ocr.RecognizeService;
import com.caldalia.diarynotes.ui.activity.book.share.ShareBookZhaiActivity;
import com.caldalia.diarynotes.ui.activity.mine.VIPActivity;
import com.caldalia.diarynotes.ui.base.BaseActivity;
import com.caldalia.diarynotes.ui.provider.PageProvider;
import com.caldalia.diarynotes.utils.GlideEngine;
import com.caldalia.module.login.InputMethodUtils;
import com.caldalia.diarynotes.utils.NoDoubleClickUtils;
import com.caldalia.diarynotes.utils.StatusBarUtil;
import com.caldalia.diarynotes.utils.StringUtil;
import com.caldalia.diarynotes.utils.TimeUtils;
import com.caldalia.diarynotes.utils.ToastUtils;
import com.caldalia.diarynotes.view.dialog.NewUserWealDialog;
import com.caldalia.diarynotes.view.dialog.ShowInfoDialog;
import com.caldalia.module.login.ToastUtil;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class EditBookNoteActivity extends BaseActivity implements View.OnClickListener {

    ImageView cameraIv;
    LinearLayout infoLl;
    EditText pageEt;
    EditText etExperience;
    EditText etExcerpt;
    TextView rightTv;
    RecyclerView rvPage;
    /**
     * Intent extra keys shared by both start overloads and initEvent.
     */
    private static final String BOOK_ID = "bookId";
    private static final String NOTE_ID = "id";
    private static final String PROGRESS_TYPE = "progress_type";
    private static final String TOTAL_PAGE = "totalPage";
    private static final String CONTENT = "content";
    private long bookId = 0;
    private RecordNoteBean noteInfoBean;
    /**
     * Zero means a new note. updateNote then generates the id instead of reusing this one.
     */
    private long noteId = 0;
    //书籍总的页码
    private int pageTotal = 0;
    //进度类型（页码，百分比）
    private int progressType = 0;
    private MultiTypeAdapter pageAdapter;
    private Items pageItems;
    private List<String> pageList;
    private SharedPreferences mSharedPreferences;
    private ShowInfoDialog showInfoDialog;

    /**
     * Baseline values for checkChange. They stay empty for a new note, except page, which may
     * receive the suggested page, so any typed excerpt or experience counts as unsaved.
     */
    String page = "";
    private String excerpt = "";
    private String experience = "";

    /**
     * This overload also passes text that initEvent puts into the excerpt field, but only for a
     * new note.
     */
    public static void start(Context context, long noteId, long bookId, int progress_type, int totalPage, String content) {
        Intent starter = new Intent(context, EditBookNoteActivity.class);
        starter.putExtra(NOTE_ID, noteId);
        starter.putExtra(BOOK_ID, bookId);
        starter.putExtra(PROGRESS_TYPE, progress_type);
        starter.putExtra(TOTAL_PAGE, totalPage);
        starter.putExtra(CONTENT, content);
        context.startActivity(starter);
    }

    public static void start(Context context, long noteId, long bookId, int progress_type, int totalPage) {
        Intent starter = new Intent(context, EditBookNoteActivity.class);
        starter.putExtra(NOTE_ID, noteId);
        starter.putExtra(BOOK_ID, bookId);
        starter.putExtra(PROGRESS_TYPE, progress_type);
        starter.putExtra(TOTAL_PAGE, totalPage);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        etExperience = findViewById(R.id.et_experience);
        etExcerpt = findViewById(R.id.et_excerpt);
        cameraIv = findViewById(R.id.cameraIv);
        infoLl = findViewById(R.id.infoLl);
        pageEt = findViewById(R.id.noteedit_et_page);
        rightTv = findViewById(R.id.rightTv);
        rvPage = findViewById(R.id.rv_page);

        findViewById(R.id.backRl).setOnClickListener(this);
        findViewById(R.id.cameraIv).setOnClickListener(this);
        findViewById(R.id.rightTv).setOnClickListener(this);
        findViewById(R.id.rightIv).setOnClickListener(this);
        findViewById(R.id.tv_ocr).setOnClickListener(this);
        findViewById(R.id.chooseIv).setOnClickListener(this);
        findViewById(R.id.tv_choose_orc).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A rejected double tap returns before the keyboard is closed.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        InputMethodUtils.closeInputMethod(activity, etExcerpt);
        int viewId = v.getId();
        if (viewId == R.id.backRl) {
            // checkChange shows the unsaved-changes dialog itself. Returning here keeps the screen
            // open, and the dialog's OK button finishes it.
            if (checkChange()) {
                return;
            }
            finish();
        } else if (viewId == R.id.tv_ocr || viewId == R.id.cameraIv) {
            // Camera OCR starts only after the permission callback reports success.
            PermissionUtils.grandTakePhotoPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
                @Override
                public void success() {
                    cameraOcr();
                }

                @Override
                public void fail() {
                    ToastUtil.showShort(activity, "授权失败");
                }
            });
        } else if (viewId == R.id.chooseIv || viewId == R.id.tv_choose_orc) {
            PermissionUtils.grandAlbumPermission(activity, new PermissionUtils.OnPermissionGrandListener() {
                @Override
                public void success() {
                    chooseImageOcr();
                }

                @Override
                public void fail() {
                    ToastUtil.showShort(activity, "授权失败");
                }
            });
        } else if (viewId == R.id.rightTv) {
            // The excerpt is the only mandatory field.
            if (StringUtil.isEmptyNull(etExcerpt.getText().toString())) {
                ToastUtils.showShortToast(activity, "书摘内容不能为空");
                return;
            }
            // An empty page field is allowed. Otherwise the value must not exceed pageTotal in
            // page mode or 100 in percentage mode, e.g. 320 with pageTotal 300 is rejected.
            if (pageEt.getText().length() > 0 &&
                    !(Double.parseDouble(pageEt.getText().toString()) <= (progressType == 1 ? 100 : pageTotal))) {
                // The message depends on whether progressType is 0, while the limit above depends
                // on whether it is 1.
                if (progressType == 0) {
                    toast("页码标记 不能超过总页码" + pageTotal);
                } else {
                    toast("百分比标记不能超过100%");
                }
                return;
            }
            updateNote(etExcerpt.getText().toString());
        } else if (viewId == R.id.rightIv) {
            // Shares the current field contents, whether saved or not.
            ShareBookZhaiActivity.start(activity, bookId, etExcerpt.getText().toString(), etExperience.getText().toString());
        }
    }

    @Override
    public void initEvent() {
        noteId = getIntent().getLongExtra(NOTE_ID, 0);
        bookId = getIntent().getLongExtra(BOOK_ID, 0);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("保存");
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
        getSP();
        progressType = getIntent().getIntExtra(PROGRESS_TYPE, 0);
        pageTotal = getIntent().getIntExtra(TOTAL_PAGE, 0);

        // Only the OK button finishes, and it does so without saving.
        showInfoDialog = new ShowInfoDialog(this, "温馨提示!", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.OkTv) {
                    finish();
                }
            }
        });
        showInfoDialog.setDes("您有内容未保存，确定要退出吗？");

        etExcerpt.setFocusableInTouchMode(true);
        etExcerpt.setFocusable(true);
        etExcerpt.requestFocus();
        initListener();

        // Edit mode: the keyboard stays hidden and the fields are unfocused so the loaded note can
        // be read first. The camera icon is made visible only on this path.
        if (noteId != 0) {
            //不自动弹出软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            infoLl.setFocusableInTouchMode(true);
            etExperience.clearFocus();
            etExcerpt.clearFocus();
            cameraIv.setVisibility(View.VISIBLE);
            getNotInfo();
        } else {
            if (progressType == 0) {
                //获取最后一页书摘，将页码+1,显示在“页码标记”中
                int pageInt = 1;
                // The suggestion is derived from the first note of the list returned for this
                // book.
                List<RecordNoteBean> noteList = RecordNoteBeanDbManager.getInstance().getNoteListBean(bookId, true);
                if (noteList != null && noteList.size() > 0) {
                    String page = noteList.get(0).getPage();
                    try {
                        // The stored page plus one is suggested, e.g. "41" gives 42. A page that
                        // isn't an integer, such as "12.5", gives 0, and a book with no notes
                        // gives 1.
                        pageInt = Integer.parseInt(page);
                        pageInt++;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        pageInt = 0;
                    }
                } else {
                    pageInt = 1;
                }
                // Storing the suggestion as the baseline means an untouched suggested page does
                // not count as an unsaved change.
                this.page = String.valueOf(pageInt);
                // This reads the field page, since the local page above went out of scope with its
                // block.
                pageEt.setText(page);
                pageList = new ArrayList<>();
                // The grid offers the six pages after the suggestion, e.g. a suggestion of 42
                // lists 43 to 48.
                for (int i = pageInt; i < pageInt + 6; i++) {
                    pageList.add(String.valueOf(i + 1));
                }
                pageAdapter = new MultiTypeAdapter();
                pageItems = new Items();
                pageItems.addAll(pageList);
                PageProvider pageProvider = new PageProvider(-1);
                pageProvider.setOnItemSelectLisener(new PageProvider.OnItemSelectLisener() {
                    @Override
                    public void onSelect(int position) {
                        // Tapping a grid cell copies that page into the marker field.
                        String page = pageList.get(position);
                        pageEt.setText(page);
                        pageAdapter.notifyDataSetChanged();
                    }
                });
                pageAdapter.register(String.class, pageProvider);
                pageAdapter.setItems(pageItems);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
                rvPage.setLayoutManager(gridLayoutManager);
                rvPage.setAdapter(pageAdapter);
                rvPage.setVisibility(View.VISIBLE);
            }
            String note = getIntent().getStringExtra(CONTENT);
            if (!TextUtils.isEmpty(note)){
                etExcerpt.setText(note);
            }
            // A new note opens with the keyboard shown and the layout resized around it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        }

        if (progressType == 1) {
            //百分比
            pageEt.setHint("百分比");
            // Percentage mode accepts decimals, while page mode keeps the layout's input type.
            pageEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

        pageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits decimals to two places: "12.345" has the tail ".345" of length 4, so it
                // becomes "12.34", and a leading "." becomes "0.". The setText calls re-enter this
                // watcher, but the shortened text passes unchanged.
                if (s.toString().contains(".")) {
                    if (s.toString().startsWith(".")) {
                        pageEt.setText("0.");
                    }
                    if (s.toString().substring(s.toString().indexOf(".")).length() > 3) {
                        toast("只能输入小数点后两位");
                        pageEt.setText(s.toString().substring(0, s.toString().indexOf(".") + 3));
                    }
                    // setText resets the cursor, so it is moved back to the end whenever the text
                    // holds a dot.
                    pageEt.setSelection(pageEt.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pageEt.clearFocus();
        // Holds the "image_count" OCR counter. It is assigned at the end of initEvent, before any
        // click can reach the OCR methods.
        mSharedPreferences = getSharedPreferences("show_tag",MODE_PRIVATE);
    }

    private void initListener() {
    }

    private void getNotInfo() {

        // If no note is found, the fields and baselines stay as they were.
        noteInfoBean = RecordNoteBeanDbManager.getInstance().getRecordNoteById(noteId);

        if (noteInfoBean != null) {
            page = noteInfoBean.getPage();
            // The stored experience goes into excerpt and the stored excerpt into experience.
            // checkChange compares them crosswise to match, so the baseline still lines up with
            // the fields.
            excerpt = noteInfoBean.getExperience();
            experience = noteInfoBean.getExcerpt();
            pageEt.setText(noteInfoBean.getPage());
            etExperience.setText(noteInfoBean.getExperience());
            etExcerpt.setText(noteInfoBean.getExcerpt());
            etExcerpt.setSelection(etExcerpt.getText().toString().length());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (checkChange()) return;
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_edt_book_note;
    }

    private void showNewUserDialog() {
        NewUserWealDialog newUserWealDialog = new NewUserWealDialog(EditBookNoteActivity.this);
        newUserWealDialog.setActivity(activity);
        newUserWealDialog.setContent("非会员只能使用10次文字识别哦，是否前往开通会员？");
        newUserWealDialog.setOnViewClickListener(new NewUserWealDialog.OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.dialog_draw_tv) {
                    startActivity(new Intent(EditBookNoteActivity.this, VIPActivity.class));
                }
            }
        });
        newUserWealDialog.show();
    }


    /**
     * Returns true, and shows the confirm dialog, as soon as any of the three fields differs from
     * its baseline.
     */
    private boolean checkChange() {
        if (page.equals(pageEt.getText().toString()) &&
                experience.equals(etExcerpt.getText().toString()) &&
                excerpt.equals(etExperience.getText().toString())) {
            return false;
        } else {
            if (showInfoDialog != null) {
                showInfoDialog.show();
            }

            return true;
        }
    }

    private void updateNote(String note) {

        // An empty marker field keeps the baseline page: the stored page when editing, the
        // suggestion for a new page-mode note, otherwise "".
        if (!StringUtil.isEmptyNull(pageEt.getText().toString())) {
            page = pageEt.getText().toString();
        }
        RecordNoteBean noteBean = new RecordNoteBean();
        // An existing note keeps its id, while a new one gets the current time in milliseconds.
        if (noteId != 0) {
            noteBean.setId(noteId);
        } else {
            noteBean.setId(System.currentTimeMillis());
        }
        noteBean.setBookId(bookId);
        noteBean.setExcerpt(note);
        noteBean.setCataName("");
        noteBean.setExperience(etExperience.getText().toString());
        noteBean.setPage(page);
        // The create date is set to now on every save, including edits.
        noteBean.setCreateDate(TimeUtils.getInstance().getStrTime(System.currentTimeMillis() + ""));
        RecordNoteBeanDbManager.getInstance().insert(noteBean);
        EventBus.getDefault().post("refreshNote");
        // EventBus subscribers and the caller's result are both notified before the screen closes.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /*
     * 拍照OCR识别
     * */
    private void cameraOcr() {
        //非会员限制10次使用
        if (vipType == 0) {
            // A missing counter reads as 1 here. The check passes while the stored count is 10 or
            // less, e.g. 10 passes and 11 opens the membership dialog.
            if (mSharedPreferences.getInt("image_count", 1) > 10) {
                showNewUserDialog();
                return;
            }
        }
        PictureSelector.create(EditBookNoteActivity.this)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        startCrop(fragment, srcUri, destinationUri, dataSource, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        startOrc(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void startCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // Crops are capped at 1280x1280, saved as PNG and allow a free aspect ratio. start hands
        // the result back to the picker fragment through requestCode.
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource)
                .withMaxResultSize(1280, 1280);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.setFreeStyleCropEnabled(true);
        options.setHideBottomControls(false);
        uCrop.withOptions(options);
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }

    //相册获取图片识别.
    private void chooseImageOcr() {
        //非会员限制10次使用
        if (vipType == 0) {
            if (mSharedPreferences.getInt("image_count", 1) > 10) {
                showNewUserDialog();
                return;
            }
        }
        // Same flow as cameraOcr but from the gallery, with the in-grid camera tile hidden and
        // Glide loading thumbnails.
        PictureSelector.create(EditBookNoteActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(new CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                        startCrop(fragment, srcUri, destinationUri, dataSource, requestCode);
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        startOrc(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void startOrc(ArrayList<LocalMedia> result) {
        // An empty or null selection does nothing, and only the first selected image is
        // recognised.
        if (result != null && result.size() > 0) {
            String path = result.get(0).getAvailablePath();
            LoadingDialog.showDialog(activity);
            // "CHN_ENG" is the language option passed to the recogniser for the image at path.
            RecognizeService.recGeneral(EditBookNoteActivity.this, path, "CHN_ENG", new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    //非会员限制10次使用
                    int count = mSharedPreferences.getInt("image_count", 0);
                    mSharedPreferences.edit().putInt("image_count", ++count).apply();
                    LoadingDialog.hintDialog();
                    // Recognised text is appended to the excerpt rather than replacing it, so
                    // several images can be added in turn.
                    etExcerpt.append(result);
                    etExcerpt.setSelection(etExcerpt.getText().toString().length());
                }
            });
        }
    }

}
