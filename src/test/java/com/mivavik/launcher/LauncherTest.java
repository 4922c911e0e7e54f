package com.mivavik.launcher;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void startsOnHomePageWithThreePages() {
        Launcher launcher = Device.startHome().get();
        assertEquals(1, Launcher.viewPager.getCurrentItem());
        assertEquals(3, Launcher.viewPager.getAdapter().getCount());
        // All three pages are built: the pager keeps the neighbours of the home page.
        assertEquals(3, launcher.getSupportFragmentManager().getFragments().size());
        assertNotNull(com.mivavik.launcher.allapps.HomeFragment.spinRing);
        // A first start shows the terms over the home page.
        assertEquals(View.VISIBLE, AppConfig.launcherDialogLayout.getVisibility());
    }
}
