/*
 * Emoji picker. The smiley list from SmileyManager is cut into pages of 27, and each page is shown
 * in a ViewPager as a 7-column GridView of 28 cells: the smileys, blank cells up to 27, then a
 * delete cell. Only the first five pages are used, with one tab indicator per page; onPageSelected
 * moves the disabled TabWidget to follow swipes. A tap is routed by the cell object's type: blank
 * cells are ignored, the delete cell goes to OnClickDeleteEmojiListener, and anything else goes to
 * OnEmojiSelectedListener. Listeners are read at tap time, so they can be set after construction.
 */
package com.baidu.newbridge.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabWidget;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.utils.SmileyManager;
import com.baidu.newbridge.utils.SmileyManager.Smiley;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class EmojiPanel extends FrameLayout implements ViewPager.OnPageChangeListener {
    private static final int MAX_COLUMNS = 7;// 表情页列数
    private static final int MAX_ROW = 4;// 表情页行数
    /**
     * 7*4-1 = 27 emojis per page; the 28th cell of every page is the delete button.
     */
    private static final int MAX_EMOJI_IN_PAGER = MAX_COLUMNS * MAX_ROW - 1;// 每页表情数

    private ViewPager mViewPager;
    private TabWidget mTabWidget;
    private OnEmojiSelectedListener mEmojiSelectedListener;
    private OnClickDeleteEmojiListener mOnClickDeleteEmojiListener;

    public EmojiPanel(Context context) {
        super(context);
        init(context);
    }

    public EmojiPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmojiPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Splits the smileys, in order, into pages. A page is pushed only when the next smiley finds
     * it full, so the last page is added after the loop. For example, 60 smileys give pages of 27,
     * 27 and 6; 54 give 27 and 27; zero smileys give no pages at all.
     */
    private List<EmojiPager> initEmojiPager() {
        List<EmojiPager> pagerList = new ArrayList<EmojiPager>();
        List<Smiley> emojiList = SmileyManager.getInstance().getSmileys();

        EmojiPager pager = new EmojiPager();
        for (int index = 0; index < emojiList.size(); index++) {
            Smiley smiley = emojiList.get(index);

            if (pager.isFull()) {
                pagerList.add(pager);
                pager = new EmojiPager();
            }
            pager.addEmoji(smiley);
        }
        // 添加最后一页
        if (pager.size() > 0 && !pagerList.contains(pager)) {
            pagerList.add(pager);
        }

        return pagerList;
    }

    /**
     * Builds one GridView per page, each with its own adapter over the padded list and a click
     * listener that dispatches by cell type.
     */
    private List<View> initPagerViews(Context context) {
        List<View> viewList = new ArrayList<View>();
        List<EmojiPager> pagerList = initEmojiPager();
        for (EmojiPager count : pagerList) {
            List<Smiley> showList = count.getShownList();
            GridView gridView = (GridView) View.inflate(context, R.layout.view_emoji_grid, null);
            gridView.setNumColumns(MAX_COLUMNS);
            gridView.setAdapter(new EmojiAdapter(context, showList));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items come from getShownList, so instanceof separates the blank and delete
                    // markers from real smileys.
                    Smiley item = (Smiley) parent.getItemAtPosition(position);
                    if (item instanceof EmptyEmojiObject) {
                        return;
                    } else if (item instanceof DeletedEmojiObject) {
                        if (mOnClickDeleteEmojiListener != null) {
                            mOnClickDeleteEmojiListener.onClickDelete(item);
                        }
                    } else {
                        if (mEmojiSelectedListener != null) {
                            mEmojiSelectedListener.onSelected(item);
                        }
                    }
                }
            });
            viewList.add(gridView);
        }
        return viewList;
    }

    public void init(Context context) {
        View v = inflate(context, R.layout.view_emoji_panel, this);
        mTabWidget = (TabWidget) v.findViewById(R.id.emoji_tab);
        mViewPager = (ViewPager) v.findViewById(R.id.pager);

        mTabWidget.setStripEnabled(false);
        // A transparent divider 8 dp wide and 1 px high spaces out the tab indicators.
        mTabWidget.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
            @Override
            public int getIntrinsicHeight() {
                return 1;
            }

            @Override
            public int getIntrinsicWidth() {
                return (int) (ResourceHelper.dpToPx(8));
            }
        });
        // Pages past the fifth are dropped just below, so tabs and pages always come from the same
        // subViews list and have the same count.
        List<View> views = initPagerViews(context);

        // MAX_EMOJI_IN_PAGER如果更改TAB的显示也要调整
        List<View> subViews = views.subList(0, Math.min(views.size(), 5));

        // 初如化TAB
        for (int i = 0, t = subViews.size(); i < t; ++i) {
            // One background-only ImageView per shown page; tab i corresponds to page i.
            ImageView iv = new ImageView(context);
            iv.setBackgroundResource(R.drawable.emoji_tab);

            mTabWidget.addView(iv);
        }

        // 初始化LIST
        mViewPager.setAdapter(new EmojiPagerAdapter(subViews));
        mViewPager.setOnPageChangeListener(this);

        // Disabled, so the tab row only reflects the page set through onPageSelected; it starts on
        // the first page.
        mTabWidget.setEnabled(false);
        mTabWidget.setCurrentTab(0);
    }

    public void setOnClickDeleteEmojiListener(OnClickDeleteEmojiListener onClickDeleteEmojiListener) {
        mOnClickDeleteEmojiListener = onClickDeleteEmojiListener;
    }

    public void setOnEmojiSelectedListener(OnEmojiSelectedListener listener) {
        mEmojiSelectedListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is always below the tab count, because the tabs and the pager adapter are both
        // built from subViews.
        mTabWidget.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Adapter for one page. It passes layout id 0 because getView builds its own ImageView instead
     * of inflating one.
     */
    private static class EmojiAdapter extends ArrayAdapter<Smiley> {
        private Drawable mDeleteDrawable;

        public EmojiAdapter(Context context, List<Smiley> objects) {
            super(context, 0, objects);
            mDeleteDrawable = context.getResources().getDrawable(R.drawable.emoji_btn_delete);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv;
            // New cells get the emoji icon size and padding; recycled cells are reused as they
            // are.
            if (convertView == null) {
                iv = new ImageView(getContext());
                int width = getContext().getResources().getDimensionPixelSize(R.dimen.bridge_emoji_icon_size);
                int padding = getContext().getResources().getDimensionPixelSize(R.dimen.bridge_emoji_icon_padding);
                iv.setLayoutParams(new AbsListView.LayoutParams(width, width));
                iv.setPadding(padding, padding, padding, padding);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                iv = (ImageView) convertView;
            }

            Smiley s = getItem(position);
            if (s instanceof EmptyEmojiObject) {
                // Clearing the image matters for recycled cells, which may still hold a previous
                // drawable.
                iv.setImageBitmap(null);
            } else {
                // The delete marker uses the delete drawable that was loaded once per adapter.
                iv.setImageDrawable(s instanceof DeletedEmojiObject ? mDeleteDrawable : s.getDrawable());
            }

            return iv;
        }
    }

    /**
     * 表情展示适配
     */
    private static class EmojiPagerAdapter extends PagerAdapter {

        /**
         * The page views are created up front in initPagerViews; this adapter only attaches and
         * detaches them.
         */
        private List<View> mViewList;

        public EmojiPagerAdapter(List<View> views) {
            this.mViewList = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the view itself as the page key, which isViewFromObject compares by
            // identity.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * 表情页
     */
    public static class EmojiPager {
        /**
         * Real smileys of this page; initEmojiPager fills it with at most 27.
         */
        private final List<Smiley> mList = new ArrayList<Smiley>();
        private boolean mInitWithShown = false;
        private List<Smiley> mShownList;

        public void addEmoji(Smiley emoji) {
            this.mList.add(emoji);
        }

        public List<Smiley> getEmojiList() {
            return mList;
        }

        /**
         * Builds the grid list: a copy of mList, blank cells up to 27, then one delete cell. For
         * pages from initEmojiPager this gives 28 entries. For example, 6 smileys become 6
         * smileys, 21 blanks and the delete cell.
         */
        public List<Smiley> getShownList() {
            if (!mInitWithShown) {
                mShownList = new ArrayList<Smiley>();
                mShownList.addAll(mList);

                // 补齐情况
                if (isFull()) {
                } else {
                    int delta = MAX_EMOJI_IN_PAGER - mShownList.size();// 差额

                    for (int index = 0; index < delta; index++) {
                        mShownList.add(new EmptyEmojiObject());
                    }
                }

                mShownList.add(new DeletedEmojiObject());
            }

            return mShownList;
        }

        /**
         * A page is full when it holds exactly 27 smileys.
         */
        public boolean isFull() {
            return mList.size() == MAX_EMOJI_IN_PAGER;
        }

        public int size() {
            return mList.size();
        }
    }

    /**
     * 表情分页时的空对象
     */
    public static class EmptyEmojiObject extends Smiley {
        /**
         * Padding marker recognised by instanceof; the adapter never asks it for a drawable.
         */
        public EmptyEmojiObject() {
            super("", 0);
        }
    }

    /**
     * 删除按钮表情
     */
    public static class DeletedEmojiObject extends Smiley {
        /**
         * Delete marker. The adapter swaps in the delete drawable, and a tap passes this object to
         * OnClickDeleteEmojiListener.
         */
        public DeletedEmojiObject() {
            super("", 0);
        }
    }

    /**
     * Receives the delete-marker object, not a real smiley.
     */
    public interface OnClickDeleteEmojiListener {
        public void onClickDelete(Smiley smiley);
    }

    public interface OnEmojiSelectedListener {
        public void onSelected(Smiley smiley);
    }
}
