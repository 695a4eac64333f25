/*
 * Checks the game's praise, share and invite calls under Robolectric. Each button should start the
 * right Intent and end in a success toast. A call with no link, no image, or no app to receive its
 * Intent should end in its fail callback. The button tests read the started Intent back from the
 * activity's shadow. The failure test gathers the fail callbacks in call order.
 */
package com.landeza.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.landeza.integrate.ZYSDK;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GameShareCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * getNextStartedActivity takes the oldest started Intent not yet taken, or null when there is
     * none, so each test sees only what its own tap started.
     */
    private static Intent tapAndTakeStarted(Activity main, String button) throws Exception {
        AppLauncher.tap(main, button);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void praiseOpensMainPage() throws Exception {
        Activity main = AppLauncher.launch().get();
        Intent view = tapAndTakeStarted(main, "parise");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.facebook.com/examplegamepage", view.getDataString());
        assertTrue(AppLauncher.awaitToast("点赞成功！"));
    }

    @Test
    public void shareSendsLogoImage() throws Exception {
        Activity main = AppLauncher.launch().get();
        Intent chooser = tapAndTakeStarted(main, "share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The Intent that does the sending sits inside the chooser under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI must lie under MediaStore's external images, so the logo is expected to be
        // shared as an entry there.
        assertTrue(String.valueOf(image), image.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        assertTrue(AppLauncher.awaitToast("分享成功！"));
    }

    @Test
    public void inviteSendsLink() throws Exception {
        Activity main = AppLauncher.launch().get();
        Intent chooser = tapAndTakeStarted(main, "invite");
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // Only containment is checked, so the link may come with other text around it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://fb.me/YOUR_APP_LINK_ID"));
        assertTrue(AppLauncher.awaitToast("邀请好友成功！"));
    }

    @Test
    public void missingLinkImageOrReceiverFails() throws Exception {
        Activity main = AppLauncher.launch().get();
        final StringBuilder fails = new StringBuilder();
        GamePariseCallBack parise = new GamePariseCallBack() {
            public void pariseSuccess() {
            }

            public void pariseFail() {
                fails.append("parise;");
            }

            public void pariseCancel() {
            }
        };
        // Empty params carry no page link, so this praise is expected to fail.
        ZYSDK.parise(main, new PariseParams(), parise);
        // No image is set, so this share is expected to fail.
        ZYSDK.share(main, new ShareParams(), new GameShareCallBack() {
            public void shareSuccess() {
            }

            public void shareFail() {
                fails.append("share;");
            }

            public void shareCancel() {
            }
        });
        InviteParams invite = new InviteParams();
        // An empty invite link is expected to fail the same way.
        invite.setInviteUrl("");
        ZYSDK.invite(main, invite, new GameInviteCallBack() {
            public void inviteSuccess() {
            }

            public void inviteFail() {
                fails.append("invite;");
            }

            public void inviteCancel() {
            }
        });
        // From here startActivity throws ActivityNotFoundException when no activity resolves the
        // Intent, so a praise with a valid link but nothing to open it is expected to fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PariseParams page = new PariseParams();
        page.setMainFaceUrl("https://www.facebook.com/examplegamepage");
        ZYSDK.parise(main, page, parise);
        // The string is read right after the calls with no wait, so each failure is expected
        // during its own call and in call order.
        assertEquals("parise;share;invite;parise;", fails.toString());
    }
}
