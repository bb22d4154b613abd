/*
 * Hosts the bookshelf: a ViewPager of BookDesklFragment pages, one for each reading state the user
 * has not hidden in preferences, with a MagicIndicator tab strip and buttons for search, add and
 * filter. list() and fragmentList() read the same four preference flags in the same order, so tab
 * titles, pages and filterDialog entries stay index-aligned. The filter button relies on that
 * alignment by picking the dialog at the current page index. The add button only posts an
 * AddBookEvent, and on first launch a spotlight overlay points at it for two seconds.
 */
package com.caldalia.diarynotes.ui.fragment.book;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.takusemba.spotlight.OnSpotlightListener;
import com.takusemba.spotlight.OnTargetListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.Target;
import com.takusemba.spotlight.shape.Circle;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.event.AddBookEvent;
import com.caldalia.diarynotes.ui.activity.book.search.SearchBookActivity;
import com.caldalia.diarynotes.ui.base.BaseFragment;
import com.caldalia.diarynotes.ui.base.BaseViewPagerAdapter;
import com.caldalia.diarynotes.utils.SPUtils;
import com.caldalia.diarynotes.view.dialog.BookSelectedDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class BookFragment extends BaseFragment {
    /**
     * Set in initView from the layout; setUpData uses it after that.
     */
    ViewPager mViewPager;

    MagicIndicator magicIndicator;

    ImageView addBookIv;

    private List<String> tabTitles;
    private BaseViewPagerAdapter baseViewPagerAdapter;
    /**
     * One filter dialog per visible tab, in page order; fragmentList fills it.
     */
    private List<BookSelectedDialog> filterDialog = new ArrayList<>();

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_book;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        addBookIv = (ImageView) findViewById(R.id.addBookIv);
        magicIndicator = (MagicIndicator) findViewById(R.id.magicIndicator);

        findViewById(R.id.search_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, SearchBookActivity.class));
            }
        });

        // Only broadcasts an AddBookEvent on the EventBus; this fragment does not handle the event
        // itself.
        findViewById(R.id.addBookIv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AddBookEvent());
            }
        });
        
        findViewById(R.id.filterFl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is empty when all four tabs are hidden; returning early avoids get(0)
                // on an empty list.
                if (filterDialog.isEmpty()) {
                    return;
                }
                // The current page index selects the matching dialog because both lists were built
                // in the same order.
                filterDialog.get(mViewPager.getCurrentItem()).showDialog();
            }
        });
    }

    @Override
    protected void setUpData() {
        initViewPager();
        showGuide();
    }


    private void initViewPager() {
        // Titles must exist before the adapter and navigator are built, since both read tabTitles.
        tabTitles = list();
        // fragmentList also appends to filterDialog, so each call to initViewPager adds another
        // set of dialogs.
        baseViewPagerAdapter = new BaseViewPagerAdapter(getChildFragmentManager(), tabTitles, fragmentList());
        mViewPager.setAdapter(baseViewPagerAdapter);
        // Keeps every tab's page alive at once; with zero tabs ViewPager treats the limit as 1.
        mViewPager.setOffscreenPageLimit(tabTitles.size());
        mViewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when titles were never built, so the navigator then shows no tabs.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(activity, R.color.color_grey));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(activity, R.color.color_black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each title keeps its own index, so tapping it jumps to that page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed 18dp width rather than matching the title
                // width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 18));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(activity, R.color.color_f3d2c1));

                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // ViewPager does not update the indicator on its own, so every callback is forwarded.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                magicIndicator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                magicIndicator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                magicIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    private void showGuide() {
        // Defaults to true, so the guide shows until "first" has been stored as false.
        Boolean first = (Boolean) SPUtils.get(requireActivity(), "first", true);
        if (first != null && first) {
            // Waits for layout so addBookIv has a screen position and size; the listener removes
            // itself, so the guide is built only once.
            addBookIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    addBookIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // With a non-null root, inflate attaches the view to the new FrameLayout and
                    // returns that FrameLayout, which becomes the overlay.
                    View layout = LayoutInflater.from(activity).inflate(R.layout.layout_spotlight, new FrameLayout(Objects.requireNonNull(activity)));
                    final int[] position = new int[2];
                    addBookIv.getLocationOnScreen(position);
                    // The anchor is the icon's centre, e.g. left 300 and width 48 give x = 324;
                    // the circle has a 100 radius and a 500ms animation.
                    Target target = new Target.Builder()
                            .setAnchor((position[0] + addBookIv.getWidth() / 2F), (position[1] + addBookIv.getHeight() / 2F))
                            .setShape(new Circle(100f, TimeUnit.MILLISECONDS.toMillis(500), new DecelerateInterpolator(2f)))
                            .setOverlay(layout)
                            .setOnTargetListener(new OnTargetListener() {
                                @Override
                                public void onStarted() {

                                }

                                @Override
                                public void onEnded() {

                                }
                            })
                            .build();

                    // A 1000ms fade brings in the dimmed background.
                    Spotlight spotlight = new Spotlight.Builder(activity)
                            .setTargets(target)
                            .setBackgroundColor(ContextCompat.getColor(activity, R.color.spotlightBackground))
                            .setDuration(1000)
                            .setAnimation(new DecelerateInterpolator(2f))
                            .setOnSpotlightListener(new OnSpotlightListener() {
                                @Override
                                public void onStarted() {

                                }

                                @Override
                                public void onEnded() {

                                }
                            }).build();

                    spotlight.start();

                    // Handler() uses the looper of the thread it is made on, here the main thread
                    // running the layout callback; after 2000ms the guide closes and "first" is
                    // stored as false.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            spotlight.finish();
                            SPUtils.put(activity, "first", false);
                        }
                    }, 2000);
                }
            });
        }

    }


    /**
     * Titles come in a fixed order, and each key defaults to true, so all four tabs show when
     * nothing is stored.
     */
    public ArrayList<String> list() {
        ArrayList<String> list = new ArrayList<>();
        if (SPUtils.getSP(activity).getBoolean("readingShow", true))
            list.add("正在读");
        if (SPUtils.getSP(activity).getBoolean("wantReadShow", true))
            list.add("想读");
        if (SPUtils.getSP(activity).getBoolean("readedShow", true))
            list.add("已读");
        if (SPUtils.getSP(activity).getBoolean("abandonReadShow", true))
            list.add("弃读");
        return list;
    }

    /**
     * Each page and its dialog get the state code of their own tab, so hiding one shifts page
     * positions but not codes, e.g. with wantReadShow false the pages are codes 0, 2, 3.
     */
    private ArrayList<Fragment> fragmentList() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        if (SPUtils.getSP(activity).getBoolean("readingShow", true)) {
            fragments.add(BookDesklFragment.newInstance(0));//正在读
            filterDialog.add(new BookSelectedDialog(activity, 0));
        }
        if (SPUtils.getSP(activity).getBoolean("wantReadShow", true)) {
            fragments.add(BookDesklFragment.newInstance(1));//想读
            filterDialog.add(new BookSelectedDialog(activity, 1));
        }
        if (SPUtils.getSP(activity).getBoolean("readedShow", true)) {
            fragments.add(BookDesklFragment.newInstance(2));//已读
            filterDialog.add(new BookSelectedDialog(activity, 2));
        }
        if (SPUtils.getSP(activity).getBoolean("abandonReadShow", true)) {
            fragments.add(BookDesklFragment.newInstance(3));//弃读
            filterDialog.add(new BookSelectedDialog(activity, 3));
        }

        return fragments;
    }


}
