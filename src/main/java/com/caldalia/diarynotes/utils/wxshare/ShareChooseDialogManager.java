/*
 * Shows a dialog of three share targets and passes the chosen one to doShare. Two targets build a
 * WeChat image message from a file path, and the third hands a content Uri to the system share
 * chooser. Each click handler starts the share before it dismisses the dialog. Every call creates
 * its own API handle and message, and no state is kept between shares.
 */
package com.caldalia.diarynotes.utils.wxshare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldalia.diarynotes.R;
import com.caldalia.diarynotes.wxapi.Util;

public class ShareChooseDialogManager {
    /**
     * The caller must pass both forms of the image, since the WeChat targets read imagePath and
     * the other target sends imageUri.
     */
    public static void showChooseDialog(final Activity activity,final Uri imageUri, final String imagePath){
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_share_type_choose, null);
        // Back press and outside taps are turned off, so the dialog closes only through the close
        // button or one of the three targets.
        final MaterialDialog chooseDateDialog = new MaterialDialog.Builder(activity)
                .title("分享到")
                .customView(dialogView, true)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText("关闭")
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();

        dialogView.findViewById(R.id.iv_share_type_wx_timeline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 is the one value that doShare maps to the timeline scene.
                doShare(0,activity,imageUri,imagePath);
                chooseDateDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.iv_share_type_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 ends in the session scene because doShare checks only for 2 and then for
                // 0, so any other value also lands there.
                doShare(1,activity,imageUri,imagePath);
                chooseDateDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.iv_share_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(2,activity,imageUri,imagePath);
                chooseDateDialog.dismiss();
            }
        });
    }

    /**
     * Edge length in pixels of the square thumbnail, so a 3000 by 2000 photo is stretched to 150
     * by 150 whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * @param shareType 0:微信朋友圈 1:微信好友 2:其他
     * @param activity Activity
     * @param imageUri 其他应用使用的Uri
     * @param imagePath 微信使用的图片路径
     */
    private static void doShare(int shareType, Activity activity,Uri imageUri, String imagePath){
        // Any value other than 2 takes the WeChat branch below.
        if(shareType == 2) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            activity.startActivity(Intent.createChooser(shareIntent, "分享到..."));
        }else{
            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);

            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(imagePath);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The full image is decoded here only to make the thumbnail, while the shared image
            // itself travels by path inside imgObj.
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            // createScaledBitmap may hand back the source itself when no scaling is needed
            if (thumbBmp != bmp) {
                bmp.recycle();
            }
            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction tag is the prefix followed by the current millisecond clock, so two
            // requests sent in different milliseconds get different tags.
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = shareType == 0? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        }
    }


    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
