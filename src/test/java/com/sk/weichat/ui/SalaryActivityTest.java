/*
 * Signs in as T1002, builds MainActivity from the intent sign-in started and opens two apps from
 * the Me tab through MeNewFragmentTest.openApp, which returns the intent each app's tile starts.
 * The salary page lists twelve months, and the wages area of a month's row opens FinanceActivity
 * with that month's allowance title. The campus card page only has to build without failing.
 */
package com.sk.weichat.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sk.weichat.R;
import com.sk.weichat.TestHost;
import com.sk.weichat.fragment.MeNewFragmentTest;
import com.sk.weichat.ui.schoolmoney.FinanceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The salary and campus card pages, opened from the Me tab's app grid.
 */
@RunWith(RobolectricTestRunner.class)
public class SalaryActivityTest {
    @Rule
    public final TestRule requests = TestHost.endRequests();

    @Test
    public void salaryMonthOpensItsDetailAndCampusCardPageOpens() throws Exception {
        TestHost.startServer();
        Intent signedIn = TestHost.nextStarted(TestHost.signIn("T1002", "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, signedIn).setup().visible().get();

        Intent salary = MeNewFragmentTest.openApp(main, "salary");
        assertEquals(SalaryActivity.class.getName(), salary.getComponent().getClassName());
        SalaryActivity page = Robolectric.buildActivity(SalaryActivity.class, salary).setup().visible().get();
        ListView months = page.findViewById(R.id.lv_salary);
        assertEquals(12, months.getAdapter().getCount());
        // the fourth row is September: its wages area opens that month's 校内津贴 detail
        View september = months.getAdapter().getView(3, null, months);
        // Tapping the wages area opens FinanceActivity. Its title uses the row's month, here 9, as
        // in "9月份校内津贴详情".
        september.findViewById(R.id.ll_wages).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(FinanceActivity.class.getName(), detail.getComponent().getClassName());
        FinanceActivity finance = Robolectric.buildActivity(FinanceActivity.class, detail).setup().visible().get();
        assertEquals("9月份校内津贴详情", ((TextView) finance.findViewById(R.id.tv_title_center)).getText().toString());

        Intent school = MeNewFragmentTest.openApp(main, "school");
        assertEquals(SchoolActivity.class.getName(), school.getComponent().getClassName());
        // Nothing on the campus card page is checked beyond its setup completing.
        Robolectric.buildActivity(SchoolActivity.class, school).setup().visible();
    }
}
