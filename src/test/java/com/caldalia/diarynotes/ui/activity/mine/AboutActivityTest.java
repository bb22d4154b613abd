/*
 * Opens the about screen, checks that the version label starts with V and ends with the version
 * suffix, then taps the agreement and privacy entries and checks through VipFixtures that each
 * opens its bundled asset page with the expected title.
 */
package com.caldalia.diarynotes.ui.activity.mine;

import android.widget.TextView;

import com.caldalia.diarynotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** About shows the version and opens the shipped legal pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void opensAgreementAndPrivacyPages() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.versionTv)).getText().toString().matches("V.+版本"));
        VipFixtures.tap(about.findViewById(R.id.user_agreement_tv));
        VipFixtures.assertWebPage(about, "file:///android_asset/service.html", "用户协议");
        VipFixtures.tap(about.findViewById(R.id.user_privacy_tv));
        VipFixtures.assertWebPage(about, "file:///android_asset/privacy.html", "隐私政策");
    }
}
