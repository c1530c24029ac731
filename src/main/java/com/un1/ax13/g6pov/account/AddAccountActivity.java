/*
 * Screen for entering one bill. The category pages come from PrefsManager for the current type and
 * are filled with built-in names on first use. The pager, the radio group and the date picker all
 * write into the shared fields type, classify and date. The done key of NumberKeyboard then calls
 * save, which reads those fields together with the remark into an AccountModel and inserts it
 * through AccountManager's DAO. The screen closes only when that insert succeeds.
 */
package com.un1.ax13.g6pov.account;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.bean.AccountModel;
import com.un1.ax13.g6pov.bean.RecycleClassifyPagerBean;

import app.database.dao.AccountManager;
import app.util.ListType;
import app.util.NumberKeyboard;
import app.util.PrefKeys;
import app.util.PrefsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.relex.circleindicator.CircleIndicator;

/**
 * Adds one bill: expense or income, a category from the category pages, a date, a remark and the
 * amount typed on the NumberKeyboard; its done key saves the bill and closes the screen.
 */
public class AddAccountActivity extends BaseActivity {
    /** Categories per page of the category pager. */
    public static final int PAGE_SIZE = 8;
    /**
     * Eight hex colours that beans hands out in turn. A category's colour is taken by index modulo
     * the array length, so the colours repeat after eight categories.
     */
    private static final String[] PALETTE = {"#ff5363", "#fa6446", "#f5a623", "#24c789", "#2fb5e8", "#4749a6", "#a05cd6", "#837f8c"};

    ViewPager mVpClassify;
    EditText mEtCount;
    TextView mTvCalendar;
    EditText mTvRemark;
    CircleIndicator mIndicator;
    FrameLayout mLlTitleContract;
    RadioButton mRbExpend;
    RadioButton mRbIncome;
    RadioGroup mRgType;
    ImageView mIvClassify;
    FrameLayout ll_title_return;

    /**
     * Starts as expense. The radio group switches it, and it decides both which category lists are
     * loaded and the type of the saved bill.
     */
    public int type = ListType.TYPE_EXPAND;
    /**
     * The category chosen last. loadClassifies always resets it to the first entry, and save reads
     * its name.
     */
    public RecycleClassifyPagerBean classify;
    /**
     * The common categories of the current type followed by its other ones. The pager adapter
     * slices this list into pages.
     */
    public List<RecycleClassifyPagerBean> classifies = new ArrayList<>();
    /**
     * Shared by the date picker, showDate and save. It starts at the moment the screen was
     * created.
     */
    public Calendar date = Calendar.getInstance();
    public NumberKeyboard numberKeyboard;

    @Override
    public int getLayout() {
        return R.layout.activity_add_account;
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ll_title_return.setOnClickListener(v -> finish());
        mLlTitleContract.setOnClickListener(v -> finish());
        // A change of type reloads the pages, so the selection jumps back to the first category of
        // the new type.
        mRgType.setOnCheckedChangeListener((group, checkedId) -> {
            type = checkedId == R.id.rb_income ? ListType.TYPE_INCOME : ListType.TYPE_EXPAND;
            loadClassifies();
        });
        loadClassifies();
        showDate();
        // Stops the system keyboard from opening over the count field, because NumberKeyboard does
        // the typing there.
        mEtCount.setShowSoftInputOnFocus(false);
        numberKeyboard = new NumberKeyboard(this, this, mEtCount);
        numberKeyboard.setResultListener(this::save);
        numberKeyboard.showKeyboard();
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.tv_calendar) {
            // DatePickerDialog counts months from 0 like Calendar, so the values pass through
            // unchanged. date.set leaves the time of day alone, so a saved bill keeps the clock
            // time from when the screen opened, moved to the picked day.
            new DatePickerDialog(this, (picker, year, month, day) -> {
                date.set(year, month, day);
                showDate();
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
        }
    }

    public void save(float amount) {
        // The id is null so that the store assigns one on insert.
        AccountModel bill = new AccountModel(null, date.getTime(), type, amount, classify.name, mTvRemark.getText().toString());
        // When insert2 returns false the screen stays open with its input intact.
        if (AccountManager.getInstance().getDao().insert2(bill)) finish();
    }

    private void showDate() {
        mTvCalendar.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date.getTime()));
    }

    /** The category lists of the type (built-in ones the first time), in pages of PAGE_SIZE. */
    private void loadClassifies() {
        // Only the common list is checked. When it is empty, both lists of the type are written
        // again before they are read back.
        if (PrefsManager.getCommonList(this, type).isEmpty()) seedClassifies();
        classifies = new ArrayList<>(PrefsManager.getCommonList(this, type));
        classifies.addAll(PrefsManager.getOtherList(this, type));
        // A new adapter is built on every load because the page count depends on the new list. The
        // indicator has to be attached after the adapter is set so that it sees the new page
        // count.
        mVpClassify.setAdapter(new ClassifyPagerAdapter());
        mIndicator.setViewPager(mVpClassify);
        selectClassify(classifies.get(0));
    }

    private void seedClassifies() {
        boolean expend = type == ListType.TYPE_EXPAND;
        // Expense gets 8 common and 4 other names, which makes 12 and so 2 pages. Income gets 4
        // and 2, which makes 1 page.
        String[] common = expend ? new String[]{"餐饮", "购物", "交通", "日用", "住房", "娱乐", "通讯", "医疗"} : new String[]{"工资", "奖金", "理财", "兼职"};
        String[] other = expend ? new String[]{"教育", "服饰", "旅行", "其他"} : new String[]{"红包", "其他"};
        PrefsManager.SharedPrefs prefs = PrefsManager.getInstance(this).getPrefs();
        prefs.putString2(expend ? PrefKeys.expandCommonKey : PrefKeys.incomeCommonKey, new Gson().toJson(beans(common, 0)));
        // The other list starts its colours at common.length, so the colours carry on from the
        // common list. For expense, indices 8 to 11 wrap round to palette entries 0 to 3.
        prefs.putString2(expend ? PrefKeys.expandOtherKey : PrefKeys.incomeOtherKey, new Gson().toJson(beans(other, common.length)));
    }

    private static List<RecycleClassifyPagerBean> beans(String[] names, int colorStart) {
        List<RecycleClassifyPagerBean> list = new ArrayList<>();
        // Example: colorStart 4 with i 1 takes PALETTE[5].
        for (int i = 0; i < names.length; i++) list.add(new RecycleClassifyPagerBean(names[i], PALETTE[(colorStart + i) % PALETTE.length]));
        return list;
    }

    public void selectClassify(RecycleClassifyPagerBean bean) {
        classify = bean;
        // The header icon is the same coloured dot that the grid shows for the category.
        mIvClassify.setImageDrawable(dot(bean));
    }

    static GradientDrawable dot(RecycleClassifyPagerBean bean) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException if bean.color is not a colour string it
        // can parse.
        dot.setColor(Color.parseColor(bean.color));
        return dot;
    }

    /** One grid of categories per page. */
    class ClassifyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Ceiling division. 12 categories give (12+7)/8 = 2 pages, 8 give 1, and 0 give 0.
            return (classifies.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A page holds the items from position*8 up to the end of the list at most. With 12
            // categories, page 1 gets items 4 through 11.
            List<RecycleClassifyPagerBean> page = classifies.subList(position * PAGE_SIZE, Math.min(classifies.size(), (position + 1) * PAGE_SIZE));
            GridView grid = new GridView(AddAccountActivity.this);
            // Four columns and at most PAGE_SIZE items make two rows a page.
            grid.setNumColumns(4);
            grid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return page.size();
                }

                @Override
                public Object getItem(int i) {
                    return page.get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(int i, View view, ViewGroup parent) {
                    // A recycled row is reused and only its dot and name are reset.
                    if (view == null) view = getLayoutInflater().inflate(R.layout.item_account_classify, parent, false);
                    ((ImageView) view.findViewById(R.id.iv_classify_icon)).setImageDrawable(dot(page.get(i)));
                    ((TextView) view.findViewById(R.id.tv_classify_name)).setText(page.get(i).name);
                    return view;
                }
            });
            // Tapping a category only changes the selection. Nothing is saved until the done key
            // is pressed.
            grid.setOnItemClickListener((parent, view, i, id) -> selectClassify(page.get(i)));
            container.addView(grid);
            // The grid itself is the page key, which is why isViewFromObject compares identity and
            // destroyItem removes the key as a view.
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
