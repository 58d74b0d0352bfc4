/*
 * Message-detail list in which the last row has its own view type and the first row can carry a
 * playable voice message. Every row is a MsgDetailListItemView. When a Voice is supplied, row 0
 * shows a VoiceLayout built from its uuid and rounded duration inside the item's voice background.
 * That row's text is hidden when it is empty or "无".
 */
package com.baidu.newbridge.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.baidu.blink.utils.Tools;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.VoiceBaseActivity;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.view.component.MsgDetailListItemView;
import com.baidu.newbridge.view.component.VoiceLayout;

import java.util.List;

public class VoiceMsgDetailAdapter extends ArrayAdapter<BaseMsgDetailListItemBean> {

    MsgListItemEntity.Voice voice;
    VoiceBaseActivity activity;

    public VoiceMsgDetailAdapter(VoiceBaseActivity context, List<BaseMsgDetailListItemBean> items, MsgListItemEntity.Voice voice) {
        super(context, 0, items);
        this.activity = context;
        this.voice = voice;
    }

    /**
     * Two types keep the view built for the last row apart from the views used by every other row.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 for the last row only; with 4 items, position 3 is type 1 and positions 0 to 2
        // are type 0.
        return position == getCount() - 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The last-row flag is fixed when the view is created. Views are recycled only within
            // their view type, so a recycled view's flag matches its row.
            convertView = new MsgDetailListItemView(getContext(), position == getCount() - 1);
        }
        ((MsgDetailListItemView) convertView).updateUI(getItem(position));
        View bg = convertView.findViewById(R.id.item_voice_bg);
        // Hidden on every bind first, because a recycled view may have shown the voice background
        // for row 0.
        bg.setVisibility(View.GONE);

        // 如果是语音留言
        if (position == 0 && voice != null) {
            if (Tools.isEmpty(((MsgDetailListItemView) convertView).baseView.getText())
                    || ((MsgDetailListItemView) convertView).baseView.getText().equals("无"))
                ((MsgDetailListItemView) convertView).baseView.setVisibility(View.GONE);
            // A new VoiceLayout is built each time row 0 is bound, with the duration rounded to a
            // whole number.
            VoiceLayout voiceLayout = new VoiceLayout(bg, activity, voice.uuid, Math.round(voice.duration));
            bg.setVisibility(View.VISIBLE);
            voiceLayout.displayLeftVoice();
        }
        return convertView;
    }

}
