/*
 * Opens a share panel at the bottom of the screen, or shares straight away, sending a web link
 * with a title, description and thumbnail through the umeng socialize SDK. The targets are WeChat,
 * WeChat Moments, QQ, QZone and Sina Weibo, or the link can be copied to the clipboard. The
 * openShare overloads first store the context, texts and invite flag in static fields and then
 * build a ShareDialog, which reads those fields when it lays out its buttons and when one is
 * clicked. Each share goes through ShareAction with the shared umShareListener, which only reacts
 * to errors. Because this state is static, opening a second panel overwrites values that an
 * earlier panel still reads.
 */
package com.mitedex.education.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mitedex.education.R;

/**
 * 展示 分享dialog的工具类
 */
public class ShareHelper {
    /**
     * Read by ShareDialog.onClick: titles and urls form the copied text, and content becomes the
     * Moments title.
     */
    private static String titles,content, urls;
    /**
     * Must be an Activity when a platform share runs, because ShareAction is built from it by a
     * cast; the clipboard lookup also uses it.
     */
    private static Context mContext;

    /**
     * Read by the ShareDialog constructor to hide Moments, QZone and the bottom row, so it must be
     * set before the dialog is built.
     */
    private static boolean isInviteTeam;


    /**
     * The thumbnail is loaded from thumbUrl. The fields are assigned before the dialog is created
     * because its constructor and its click handler read them.
     */
    public static void openShare(Context mContext, View view, String titles, String urls, String content,String thumbUrl,boolean isInviteTeam) {

        ShareHelper.titles = titles;
        ShareHelper.content = content;
        ShareHelper.urls = urls;
        ShareHelper.mContext = mContext;
       ShareHelper.isInviteTeam=isInviteTeam;
        new ShareDialog(mContext, view, titles, urls, content,thumbUrl);

    }

    /**
     * Same as the overload above, except that the thumbnail comes from a drawable resource id.
     */
    public static void openShare(Context mContext, View view, String titles, String urls, String content,int thumbResId,boolean isInviteTeam) {

        ShareHelper.titles = titles;
        ShareHelper.content = content;
        ShareHelper.urls = urls;
        ShareHelper.mContext = mContext;
        ShareHelper.isInviteTeam=isInviteTeam;
        new ShareDialog(mContext, view, titles, urls, content,thumbResId);

    }


    /**
     * 分享
     */
    public static void openShare(Context mContext, SHARE_MEDIA shareMedia, String title, String url, String desc,String imgUrl) {
        // Shares to one given platform without showing a panel. Only mContext and urls are updated
        // here, so titles, content and isInviteTeam keep whatever values the last panel stored.
        ShareHelper.mContext = mContext;
        ShareHelper.urls = url;
        ShareHelper.mContext = mContext;

        UMWeb umWeb = new UMWeb(url);//图文样式，传入标题，描述，url，缩略图
        umWeb.setTitle(title);//标题
        umWeb.setThumb(new UMImage(mContext, imgUrl));//缩略图
        umWeb.setDescription(desc);//描述
        // The cast requires an Activity context; any other Context type throws ClassCastException.
        new ShareAction((Activity) mContext).setPlatform(shareMedia).setCallback(umShareListener).withMedia(umWeb).share();

    }


    /**
     * 自定义dialog
     */
    private static class ShareDialog extends PopupWindow   implements View.OnClickListener {
        /**
         * The link built in the constructor from its arguments and sent by every platform button.
         */
        UMWeb web;

        /**
         * The popup shows itself from the constructor, so callers keep no reference. url is the
         * link the shared page opens, and desc becomes its description.
         */
        public ShareDialog(final Context context, View parent, String title, String url, String desc,String imgUrl) {
            super(context);
            View view = View.inflate(context, R.layout.layout_share_dialog, null);
            LinearLayout mPopupwindow = view.findViewById(R.id.popupWindow);

            mPopupwindow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popupwindow_image_camera));
            View layBackground =  view.findViewById(R.id.layBackground);
            View mIvClose =  view.findViewById(R.id.mIvClose);
            // Taps on the background area and on the close icon both dismiss the panel.
            layBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A non-null background lets the popup react to outside touches and the back key on
            // older Android releases.
            this.setBackgroundDrawable(new BitmapDrawable());
            // 设置可以获取焦点
            this.setFocusable(true);
            // 设置弹窗外可点击
            this.setOutsideTouchable(true);
            this.setContentView(view);
           // With clipping turned off, the match-parent window may extend beyond the screen
           // bounds; it is then anchored at the bottom and raised by the navigation bar height.
           this.setClippingEnabled(false);
            // 设置弹窗位置在屏幕底部
            this.showAtLocation(parent, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight());
            this.update();

            web = new UMWeb(url);//图文样式，传入标题，描述，url，缩略图
            web.setTitle(title);//标题
            web.setThumb(new UMImage(context, imgUrl));//缩略图
            web.setDescription(desc);//描述

            TextView mTvWeChatCircle =  view.findViewById(R.id.mTvWeChatCircle);
            TextView mTvQQZone =  view.findViewById(R.id.mTvQQZone);
            LinearLayout llBottom =  view.findViewById(R.id.llBottom);

          // Invite mode hides Moments, QZone and the whole bottom row; otherwise all three are set
          // visible explicitly.
          if(isInviteTeam){
              mTvWeChatCircle.setVisibility(View.GONE);
              mTvQQZone.setVisibility(View.GONE);
              llBottom.setVisibility(View.GONE);
          }else{
              mTvWeChatCircle.setVisibility(View.VISIBLE);
              mTvQQZone.setVisibility(View.VISIBLE);
              llBottom.setVisibility(View.VISIBLE);
          }

            // This replaces the anonymous close listener set above; both of them only dismiss the
            // panel.
            view.findViewById(R.id.mIvClose).setOnClickListener(this);
            view.findViewById(R.id.mTvWeChat).setOnClickListener(this);
            view.findViewById(R.id.mTvWeChatCircle).setOnClickListener(this);
            view.findViewById(R.id.mTvQQ).setOnClickListener(this);
            view.findViewById(R.id.mTvSina).setOnClickListener(this);
            view.findViewById(R.id.mTvQQZone).setOnClickListener(this);
            view.findViewById(R.id.mTvCopy).setOnClickListener(this);
        }


        /**
         * This works like the constructor above, except that the thumbnail is a drawable resource id.
         */
        public ShareDialog(final Context context, View parent, String title, String url, String desc,int thumbResId) {
            super(context);
            View view = View.inflate(context, R.layout.layout_share_dialog, null);
            LinearLayout mPopupwindow = view.findViewById(R.id.popupWindow);

            mPopupwindow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popupwindow_image_camera));
            View layBackground =  view.findViewById(R.id.layBackground);
            View mIvClose =  view.findViewById(R.id.mIvClose);
            layBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setBackgroundDrawable(new BitmapDrawable());
            // 设置可以获取焦点
            this.setFocusable(true);
            // 设置弹窗外可点击
            this.setOutsideTouchable(true);
            this.setContentView(view);
            this.setClippingEnabled(false);
            // 设置弹窗位置在屏幕底部
            this.showAtLocation(parent, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight());
            this.update();

            web = new UMWeb(url);//图文样式，传入标题，描述，url，缩略图
            web.setTitle(title);//标题
            web.setThumb(new UMImage(context, thumbResId));//缩略图
            web.setDescription(desc);//描述

            TextView mTvWeChatCircle =  view.findViewById(R.id.mTvWeChatCircle);
            TextView mTvQQZone =  view.findViewById(R.id.mTvQQZone);
            LinearLayout llBottom =  view.findViewById(R.id.llBottom);

            if(isInviteTeam){
                mTvWeChatCircle.setVisibility(View.GONE);
                mTvQQZone.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
            }else{
                mTvWeChatCircle.setVisibility(View.VISIBLE);
                mTvQQZone.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
            }

            view.findViewById(R.id.mIvClose).setOnClickListener(this);
            view.findViewById(R.id.mTvWeChat).setOnClickListener(this);
            view.findViewById(R.id.mTvWeChatCircle).setOnClickListener(this);
            view.findViewById(R.id.mTvQQ).setOnClickListener(this);
            view.findViewById(R.id.mTvSina).setOnClickListener(this);
            view.findViewById(R.id.mTvQQZone).setOnClickListener(this);
            view.findViewById(R.id.mTvCopy).setOnClickListener(this);
        }

        /**
         * 分享按钮的点击事件
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mIvClose:
                    dismiss();
                    break;
                case R.id.mTvWeChat:
                    toShare(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.mTvWeChatCircle:
                    // Moments displays the title, so the title is swapped for the static content
                    // string before sharing. For example, a title of T with content C is shared to
                    // Moments as C.
                    web.setTitle(content);
                    toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.mTvQQ:
                    toShare(SHARE_MEDIA.QQ);
                    break;
                case R.id.mTvQQZone:
                    toShare(SHARE_MEDIA.QZONE);
                    break;
                case R.id.mTvSina:
                    toShare(SHARE_MEDIA.SINA);
                    break;
                case R.id.mTvCopy:
                    // The copied text is the title, a newline, then the link; for example, title T
                    // and url U are copied as "T\nU".
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    //创建ClipData对象
                    ClipData clipData = ClipData.newPlainText("Label", titles + "\n" + urls);
                    //添加ClipData对象到剪切板中
                    cm.setPrimaryClip(clipData);
                    ToastUtil.showToastMsg("已复制到剪切板");
                    dismiss();
                    break;
            }
        }

        /**
         * 执行分享
         */
        private void toShare(SHARE_MEDIA share_media) {
            // Every platform share closes the panel right after handing off to the SDK; the
            // outcome arrives later on umShareListener.
            new ShareAction((Activity) mContext).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
            dismiss();
        }
    }

    /**
     * 在回调中时候 ,尽量不去写业务上相关代码
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // A successful result or a cancel gives the user no feedback.
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Only errors are shown to the user: a toast appears, and the throwable's message is
            // logged when one is given.
            ToastUtil.showToastMsg("分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


}
