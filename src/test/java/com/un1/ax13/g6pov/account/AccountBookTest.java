/*
 * Each test seeds bills straight into the greenDAO store through AccountManager, builds the screen
 * with Robolectric, drives its views and then checks both the text shown and the rows stored.
 * Dates are relative to the current month, so the seeded bills always fall in the month each
 * screen opens on. The static click time on BaseActivity is zeroed before every test and every
 * click, so no earlier click's time carries into the next one.
 */
package com.un1.ax13.g6pov.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.HomeActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.bean.AccountModel;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.text.Spanned;

import app.calendar.decor.AmountSpan;
import app.calendar.decor.CircleSpan;
import app.database.dao.AccountManager;
import app.util.ListType;

import java.util.Calendar;
import java.util.List;

/** Jobs 1-5 of the account book, each through its screen and the greenDAO store. */
@RunWith(RobolectricTestRunner.class)
public class AccountBookTest {

    @Before
    public void setUp() {
        BaseActivity.lastClickTime = 0;
    }

    /**
     * Noon on the given day, monthsBack months before now; minutes and seconds keep now's values.
     * The month moves before the day is set, so when today is the 31st and the earlier month is
     * shorter, Calendar clamps to that month's last day first, and setting day 1 or 2 afterwards
     * is unaffected.
     */
    private static Calendar day(int dayOfMonth, int monthsBack) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsBack);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, 12);
        return c;
    }

    private static AccountModel bill(Calendar when, int type, float money, String classify) {
        // A null id lets the store assign the key; the remark is always empty.
        AccountModel bill = new AccountModel(null, when.getTime(), type, money, classify, "");
        AccountManager.getInstance().getDao().insert2(bill);
        return bill;
    }

    private static List<AccountModel> stored() {
        // Reads every row back without going through any screen, to check what was actually
        // stored.
        return AccountManager.getInstance().getDao().getDao().loadAll();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        BaseActivity.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible TextView under root showing exactly this text. */
    private static TextView find(View root, String text) {
        // Depth first in child order; hidden matches are skipped and the first visible one wins,
        // and null comes back when nothing matches.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void hubShowsThisMonthAndRefreshesOnReturn() {
        // Two bills this month and one a month back: the month figures must count 30 expense and
        // 100 income, leave out the 999, and show a balance of 100 - 30 = 70.
        bill(day(1, 0), ListType.TYPE_EXPAND, 30, "餐饮");
        bill(day(1, 0), ListType.TYPE_INCOME, 100, "工资");
        bill(day(1, 1), ListType.TYPE_EXPAND, 999, "住房");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.account));
        // Robolectric only records the intent the click fired; the hub is built from that intent
        // so it starts with whatever extras HomeActivity put in.
        ActivityController<AcoountTabActivity> controller = Robolectric.buildActivity(AcoountTabActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        AcoountTabActivity hub = controller.get();
        View root = hub.getWindow().getDecorView();
        assertEquals("30.00", text(root, R.id.tv_month_expend));
        assertEquals("100.00", text(root, R.id.tv_month_income));
        assertEquals("70.00", text(root, R.id.tv_month_balance));
        assertEquals(2, ((RecyclerView) hub.findViewById(R.id.rv_month_bills)).getAdapter().getItemCount());

        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // screen started by the click just made.
        click(hub.findViewById(R.id.ll_add));
        assertEquals(AddAccountActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.ll_calendar));
        assertEquals(CalendarActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.ll_bill));
        assertEquals(BillDetailActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        click(hub.findViewById(R.id.ll_budget));
        assertEquals(BudgetActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Added while the hub is in the background; cycling the lifecycle back to resumed must
        // recompute the totals to expense 30 + 20 = 50 and balance 100 - 50 = 50 in the same decor
        // view.
        bill(day(1, 0), ListType.TYPE_EXPAND, 20, "交通");
        controller.pause().stop().restart().start().resume();
        assertEquals("50.00", text(root, R.id.tv_month_expend));
        assertEquals("50.00", text(root, R.id.tv_month_balance));
    }

    @Test
    public void addBillSavesTheTypedAmountAndRefusesEmptyOrZero() {
        AddAccountActivity add = Robolectric.buildActivity(AddAccountActivity.class).setup().get();
        // Switching to income first makes the classify grid show the income categories, whose item
        // 1 must be saved as 奖金.
        click(add.findViewById(R.id.rb_income));
        GridView page = (GridView) ((ViewGroup) add.findViewById(R.id.vp_classify)).getChildAt(0);
        // Clicks position 1 on the first grid page, passing a freshly built item view and id 1.
        page.performItemClick(page.getAdapter().getView(1, null, page), 1, 1);
        ((TextView) add.findViewById(R.id.tv_remark)).setText("年终奖");
        android.inputmethodservice.KeyboardView.OnKeyboardActionListener keys = add.numberKeyboard.keyListener;

        // Submitting with nothing typed must show the zero-amount toast; typing 0 and submitting
        // again must be refused too, so the store stays empty.
        keys.onKey(-3, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("金额不能为0", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        keys.onKey('0', null);
        keys.onKey(-3, null);
        assertTrue(stored().isEmpty());

        keys.onKey(57421, null);
        // Each character is sent as its char code, so the typed amount is 12.5, which must be
        // saved with the income type, category and remark before the screen finishes.
        for (char c : "12.5".toCharArray()) keys.onKey(c, null);
        keys.onKey(-3, null);
        List<AccountModel> bills = stored();
        assertEquals(1, bills.size());
        assertEquals(ListType.TYPE_INCOME, bills.get(0).getOutIntype());
        assertEquals(12.5f, bills.get(0).getMoney(), 0.001);
        assertEquals("奖金", bills.get(0).getClassify());
        assertEquals("年终奖", bills.get(0).getRemark());
        assertTrue(add.isFinishing());
    }

    @Test
    public void billListIsNewestFirstByTypeAndLongPressDeletes() {
        // Expense two months back and this month, income one month back: the default expense list
        // shows 2, newest first, and the income tab shows only the single income.
        bill(day(1, 2), ListType.TYPE_EXPAND, 10, "旧");
        bill(day(1, 0), ListType.TYPE_EXPAND, 20, "新");
        bill(day(1, 1), ListType.TYPE_INCOME, 30, "收");
        BillDetailActivity list = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        RecyclerView rv = list.mUltimateRecyclerView.mRecyclerView;
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("新", list.adapter.bills.get(0).getClassify());
        assertEquals("旧", list.adapter.bills.get(1).getClassify());

        click(list.findViewById(R.id.rb_income));
        assertEquals(1, list.adapter.bills.size());
        assertEquals("收", list.adapter.bills.get(0).getClassify());

        // Measured and laid out by hand so the RecyclerView creates its row views; without them
        // there is no child to long-press.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performLongClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.adapter.bills.size());
        assertEquals(2, stored().size());
    }

    @Test
    public void calendarShowsDayAmountsTodayTotalsAndTheTappedDaysBills() {
        // Day 1 has expense 20, day 2 has income 50 and expense 5, so the month shows expense 20 +
        // 5 = 25, income 50 and a net of 50 - 25 = 25.
        bill(day(1, 0), ListType.TYPE_EXPAND, 20, "餐饮");
        bill(day(2, 0), ListType.TYPE_INCOME, 50, "工资");
        bill(day(2, 0), ListType.TYPE_EXPAND, 5, "交通");
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        View root = calendar.getWindow().getDecorView();
        Calendar now = Calendar.getInstance();
        // The title pads the month to two digits, so month 3 reads 03.
        assertEquals(String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), text(root, R.id.tv_title_time));
        assertEquals("25.00", text(root, R.id.tv_expend));
        assertEquals("50.00", text(root, R.id.tv_income));
        assertEquals("25.00", text(root, R.id.tv_all));

        // Day 2's cell must carry one AmountSpan and today's cell one CircleSpan; when today is
        // the 1st or 2nd the same cell is checked for both.
        TextView day2 = find(calendar.mCalendarView, "2");
        assertEquals(1, ((Spanned) day2.getText()).getSpans(0, 1, AmountSpan.class).length);
        TextView today = find(calendar.mCalendarView, String.valueOf(now.get(Calendar.DAY_OF_MONTH)));
        assertEquals(1, ((Spanned) today.getText()).getSpans(0, today.length(), CircleSpan.class).length);

        // Tapping a day must list only that day's bills: two for day 2, then one for day 1.
        click(day2);
        assertEquals(2, calendar.adapter.getItemCount());
        click(find(calendar.mCalendarView, "1"));
        assertEquals(1, calendar.adapter.getItemCount());
        assertEquals("餐饮", calendar.adapter.bills.get(0).getClassify());

        // The left title arrow goes back one month; Calendar.add turns January into December of
        // the year before, matching the screen, and with no bills there the expense shows 0.00.
        click(calendar.findViewById(R.id.ll_title_left));
        now.add(Calendar.MONTH, -1);
        assertEquals(String.format("%d年%02d月", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1), text(root, R.id.tv_title_time));
        assertEquals("0.00", text(root, R.id.tv_expend));
    }

    @Test
    public void budgetIsKeptAndShowsWhatIsLeft() {
        bill(day(1, 0), ListType.TYPE_EXPAND, 30, "餐饮");
        BudgetActivity budget = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        // Turning the switch on must reveal the budget row before an amount is typed.
        budget.mSwitchButton.setChecked(true);
        assertEquals(View.VISIBLE, budget.mRlBudget.getVisibility());
        budget.mEtCount.setText("500");
        click(budget.findViewById(R.id.tv_complete));
        // What is left is the budget minus this month's expense: 500 - 30 = 470.
        assertEquals("本月预算500.00，已支出30.00，剩余470.00", budget.mTvBudgetDescribe.getText().toString());

        // A second instance must read back the switch, the typed amount and the same description,
        // so the budget outlives the first activity.
        BudgetActivity again = Robolectric.buildActivity(BudgetActivity.class).setup().get();
        assertTrue(again.mSwitchButton.isChecked());
        assertEquals("500", again.mEtCount.getText().toString());
        assertEquals("本月预算500.00，已支出30.00，剩余470.00", again.mTvBudgetDescribe.getText().toString());
    }
}
