/*
 * Configures the NiftyDialogBuilder returned by getInstance(activity) for a given DialogStyle and
 * returns it. The title and the entry effect are chosen per style. Most styles then fall through
 * to one shared block that sets the message, colors, icon, touch-outside cancel, a 700 ms
 * duration, the effect, the two buttons and the custom view. MSG_ISSAVE does its full setup inline
 * and returns early, and any unlisted style returns the builder with none of these settings
 * applied.
 */
package com.baidu.newbridge.factory;

import android.app.Activity;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.view.dialog.Effectstype;
import com.baidu.newbridge.view.dialog.NiftyDialogBuilder;

public class DialogFactory {
    public static NiftyDialogBuilder createDialog(Activity activity, NiftyDialogBuilder.DialogStyle dialogStyle) {

        NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(activity);
        // Set by each handled case and passed to withEffect, either in MSG_ISSAVE's own chain or
        // in the shared block below.
        Effectstype effect = null;
        // Default title resource. Only MAIN_BACK_ACTIVITY changes it, and only SET_LOGOUT and
        // MAIN_BACK_ACTIVITY read it.
        int msgid = R.string.bridge_dialog_prompt_title;
        // Default message resource for the shared block. MSG_DETAIL_DELETED and PROCESS_DESTROY
        // replace it before the switch ends.
        int contentid = R.string.bridge_dialog_confirm;
        switch (dialogStyle) {
            // Uses the default prompt title and reaches the shared block with the default confirm
            // message.
            case SET_LOGOUT:
                effect = Effectstype.RotateBottom;
                dialog.withTitle(ResourceHelper.getString(msgid)).withTitleColor(ResourceHelper.getString(R.string.bridge_dialog_title_color))
                        .withDividerColor(ResourceHelper.getString(R.string.bridge_dialog_divider_color));
                break;

            // Same as SET_LOGOUT apart from the logout title and the RotateLeft effect.
            case MAIN_BACK_ACTIVITY:
                effect = Effectstype.RotateLeft;
                msgid = R.string.bridge_dialog_logout_title;
                dialog.withTitle(ResourceHelper.getString(msgid)).withTitleColor(ResourceHelper.getString(R.string.bridge_dialog_title_color))
                        .withDividerColor(ResourceHelper.getString(R.string.bridge_dialog_divider_color));
                break;

            // Builds everything in one chain with its own confirm-delete message, because it
            // returns before the shared block, so setCustomView is never applied to this style.
            case MSG_ISSAVE:
                effect = Effectstype.Fall;
                dialog.withTitle(ResourceHelper.getString(R.string.bridge_dialog_prompt_title))
                        .withTitleColor(ResourceHelper.getString(R.string.bridge_dialog_title_color))
                        .withDividerColor(ResourceHelper.getString(R.string.bridge_dialog_divider_color))
                        .withMessage(ResourceHelper.getString(R.string.bridge_dialog_confirm_delete_msg))
                        .withMessageColor(ResourceHelper.getString(R.string.bridge_dialog_msg_color))
                        .withIcon(activity.getResources().getDrawable(R.drawable.icon_launcher)).isCancelableOnTouchOutside(true).withDuration(700)
                        .withEffect(effect)
                        .withButton1Text(ResourceHelper.getString(R.string.bridge_confirm))
                        .withButton2Text(ResourceHelper.getString(R.string.bridge_cancle));
                return dialog;
            // Title, divider and colors are set here, while the message comes from contentid in
            // the shared block.
            case MSG_DETAIL_DELETED:
                effect = Effectstype.Shake;
                dialog.withTitle(ResourceHelper.getString(R.string.bridge_dialgo_deleted_title))
                .withTitleColor(ResourceHelper.getString(R.string.bridge_dialog_title_color))
                .withDividerColor(ResourceHelper.getString(R.string.bridge_dialog_divider_color));
                contentid = R.string.bridge_confirm_deleted;
                break;
            // Follows the same pattern as MSG_DETAIL_DELETED, with its own title and message
            // resources.
            case PROCESS_DESTROY:
                effect = Effectstype.Shake;
                dialog.withTitle(ResourceHelper.getString(R.string.bridge_dialog_destroy_title))
                .withTitleColor(ResourceHelper.getString(R.string.bridge_dialog_title_color))
                .withDividerColor(ResourceHelper.getString(R.string.bridge_dialog_divider_color));
                contentid = R.string.bridge_destroy_content;
                break;
            // Returns the builder as getInstance produced it, because every builder setting in
            // this method is skipped.
            default:
                return dialog;
        }

        // Shared tail for SET_LOGOUT, MAIN_BACK_ACTIVITY, MSG_DETAIL_DELETED and PROCESS_DESTROY.
        // It reads the contentid and effect chosen above, so both must be assigned before the
        // switch ends.
        dialog.withMessage(ResourceHelper.getString(contentid))
                .withMessageColor(ResourceHelper.getString(R.string.bridge_dialog_msg_color))
                .withIcon(activity.getResources().getDrawable(R.drawable.icon_launcher)).isCancelableOnTouchOutside(true).withDuration(700)
                .withEffect(effect)
                .withButton1Text(ResourceHelper.getString(R.string.bridge_confirm))
                .withButton2Text(ResourceHelper.getString(R.string.bridge_cancle)).setCustomView(R.layout.custom_view, activity);
        return dialog;
    }

}
