package com.ixvovan.market;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildTest {
    @Test
    public void numericIdsKeepTheirValues() {
        assertEquals("repayplan_item",
                RuntimeEnvironment.getApplication().getResources().getResourceEntryName(0x7f030098));
    }
}
