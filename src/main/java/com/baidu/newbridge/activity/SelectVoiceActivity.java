/*
 * Lets the user pick the notification sound for either new messages or visitors, chosen by the
 * MODIFY_TYPE extra (1000 means new messages, any other value means visitors). init builds the
 * list, and loadSoundList fills it with two fixed entries followed by every notification ringtone
 * from the system cursor. It then preselects the entry whose title matches the stored name. Each
 * click previews the sound and immediately saves its URI through PrefsUtils and SoundManager.
 * finish hands the chosen title back to the caller under the "sound" extra.
 */
package com.baidu.newbridge.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.client.bean.SelectVoiceItemBean;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.utils.SoundManager;
import com.baidu.newbridge.view.component.SelectSysVoiceItemView;
import com.baidu.newbridge.view.component.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectVoiceActivity extends BaseFragActivity implements
        AdapterView.OnItemClickListener {

    private ListView listView;

    /**
     * Renders each entry with a SelectSysVoiceItemView. The check mark is recomputed from
     * selectedIndex on every getView call, so the check flags that beans receive elsewhere are
     * overwritten when the row is drawn.
     */
    public static class VoiceAdapter extends ArrayAdapter<BaseMsgDetailListItemBean> {

        /**
         * Position of the highlighted row, written by loadSoundList and onItemClick. It stays 0,
         * the first fixed entry, when no stored name matches.
         */
        public int selectedIndex;

        public VoiceAdapter(Context context, List<BaseMsgDetailListItemBean> objects) {
            // Resource id 0 is passed because getView builds its own row views instead of
            // inflating a layout.
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and a new item view is built only when the list hands over
            // none.
            if (convertView == null)
                convertView = new SelectSysVoiceItemView(getContext());
            SelectSysVoiceItemView voiceView = (SelectSysVoiceItemView) convertView;
            // The list only ever receives SelectVoiceItemBean instances from loadSoundList, so
            // this cast holds for every position.
            SelectVoiceItemBean item = (SelectVoiceItemBean) getItem(position);
            if (position == selectedIndex)
                item.setCheck(true);
            else
                item.setCheck(false);
            voiceView.updateUI(item);
            return convertView;
        }

    }

    private VoiceAdapter adapter;
    /**
     * Backing list shared with the adapter. loadSoundList appends to it after the adapter already
     * exists, which is why it ends with notifyDataSetChanged.
     */
    private List<BaseMsgDetailListItemBean> items = new ArrayList<BaseMsgDetailListItemBean>();
    /**
     * Kept so onItemClick can map list positions back to rows of the same notification ringtone
     * query.
     */
    private RingtoneManager ringtoneManager;
    /**
     * Last ringtone started by a click. It is stopped before the next preview so that two sounds
     * do not overlap.
     */
    private Ringtone ringtone;
    /**
     * Title of the selected entry, returned by finish. It remains null if no stored name matched
     * and the user clicked nothing.
     */
    private String soundName;
    private boolean isMsgMode;

    @Override
    public void prepareHeaderView() {

    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public void finish() {
        // The back title button also goes through here, so the caller always gets RESULT_OK with
        // the current title, even when nothing changed.
        Intent intent = new Intent();
        intent.putExtra("sound", soundName);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void init() {
        // 1000：新消息，其他：访客
        int modifyType = getIntent().getIntExtra("MODIFY_TYPE", 1000);
        if (modifyType == 1000) {
            isMsgMode = true;
        }
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.setselectvoicetitlelayout);
        titleLayout.init(TitleLayout.HeaderStyle.MESSAGE_LIST);
        titleLayout.addLeftTitle("返回");
        titleLayout.setLeftLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.ring_lv);
        adapter = new VoiceAdapter(context, items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // A failure while loading is only logged; the screen stays open with whatever entries were
        // added before the failure.
        try {
            loadSoundList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadSoundList() {
        // The two fixed entries must stay at positions 0 and 1, because onItemClick treats those
        // positions specially and offsets every other position by 2.
        SelectVoiceItemBean bean_default2 = new SelectVoiceItemBean("商桥默认");
        bean_default2.setCheck(true);
        items.add(bean_default2);

        SelectVoiceItemBean bean_default = new SelectVoiceItemBean("跟随系统");
        bean_default.setCheck(true);
        items.add(bean_default);

        ringtoneManager = new RingtoneManager(this);
        ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);
        // Row i of this cursor becomes list position i + 2. A null or empty cursor leaves only the
        // two fixed entries.
        Cursor cursor = ringtoneManager.getCursor();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String name = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                SelectVoiceItemBean bean = new SelectVoiceItemBean(name);
                items.add(bean);
            } while (cursor.moveToNext());
        }

        // Compares the title that SoundModifyActivity stored for the current mode with each
        // entry's text. The first match wins, so among duplicate titles the earliest one is
        // selected.
        for (int i = 0; i < items.size(); i++) {
            SelectVoiceItemBean item = (SelectVoiceItemBean) items.get(i);
            String sound_name;
            if (isMsgMode) {
                sound_name = PrefsUtils.getString("sound_name_msg", "");
            } else {
                sound_name = PrefsUtils.getString("sound_name_visitor", "");
            }
            if (sound_name.equals(item.getText())) {
                adapter.selectedIndex = i;
                soundName = item.getText();
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_select_voice;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void initevent() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectVoiceItemBean item = (SelectVoiceItemBean) adapter.getItem(position);
        item.setCheck(true);
        soundName = item.getText();
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
        try {
            if (ringtone != null)
                ringtone.stop();
            // uri stays null only for the first entry, which makes the save step below store an
            // empty string and a null URI for the current mode.
            Uri uri = null;
            // 前两项为商桥默认和跟随系统，其余为系统提示音
            if (position == 0) {
                if (isMsgMode) {
                    SoundManager.getInstance().playDefaultSound(0);
                } else {
                    SoundManager.getInstance().playDefaultSound(1);
                }
            } else if (position == 1) {
                // Resolves the system default notification sound at click time and saves that
                // concrete URI.
                uri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(this, uri);
                ringtone.play();
            } else {
                // Example: position 3 plays and saves cursor row 1, that is 3 - 2.
                ringtone = ringtoneManager.getRingtone(position - 2);
                ringtone.play();
                uri = ringtoneManager.getRingtoneUri(position - 2);
            }
            // Saving happens on every click rather than on finish, so each previewed entry becomes
            // the stored sound at once.
            if (uri != null) {
                if (isMsgMode) {
                    PrefsUtils.putString("key_sound_new_msg", uri.toString());
                    SoundManager.getInstance().setNewMsgSoundUri(uri);
                } else {
                    PrefsUtils.putString("key_sound_new_visitor", uri.toString());
                    SoundManager.getInstance().setNewVisitorSoundUri(uri);
                }
            } else {
                if (isMsgMode) {
                    PrefsUtils.putString("key_sound_new_msg", "");
                    SoundManager.getInstance().setNewMsgSoundUri(null);
                } else {
                    PrefsUtils.putString("key_sound_new_visitor", "");
                    SoundManager.getInstance().setNewVisitorSoundUri(null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
