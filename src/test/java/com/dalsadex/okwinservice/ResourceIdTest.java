/*
 * Checks that app_name looked up through the push library's generated R class gives the same text
 * as the app's own R class, so the library's id points at the app's string.
 */
package com.dalsadex.okwinservice;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdTest {

    @Test
    public void pushLibraryIdNamesTheAppName() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.app_name),
                context.getString(com.netease.nimlib.push.R.string.app_name));
    }
}
