package com.baidu.newbridge.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyManager {

    private static SmileyManager instance;

    private final Context context;
    private final HashMap<String, Integer> textToResId;
    private final HashMap<String, String> faceIdToText;
    private final HashMap<String, String> textToFaceId;
    private final HashMap<String, String> textToUrl;
    private final HashMap<String, String> textToName;
    private final HashMap<String, String> nameTextToText;
    private final String[] smileyTexts;
    private String[] smileyIds, smileyFaceIds, smileyUrls, smileyNames, smileyNameTexts;
    private final Pattern textPattern;
    private final Pattern nameTextPattern;
    private List<Integer> resIds;

    public static class Smiley {

        public String mCodeName;

        public int mResId;

        public Smiley(String str, int i) {
            mCodeName = str;
            mResId = i;
        }

        public Drawable getDrawable() {
            return ResourceHelper.getContext().getResources().getDrawable(mResId);
        }

        public ImageSpan getImageSpan() {
            Drawable localDrawable = getDrawable();
            localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(),
                    localDrawable.getIntrinsicHeight());
            ImageSpan localImageSpan = new ImageSpan(localDrawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            return localImageSpan;
        }

        public SpannableString toSpannableString() {
            ImageSpan localImageSpan = getImageSpan();
            SpannableString localSpannableString = new SpannableString(this.mCodeName);
            localSpannableString.setSpan(localImageSpan, 0, this.mCodeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return localSpannableString;
        }
    }

    private List<Smiley> smileys;

    private SmileyManager(Context paramContext) {
        resIds = new ArrayList();
        textToResId = new HashMap();
        faceIdToText = new HashMap();
        textToFaceId = new HashMap();
        textToUrl = new HashMap();
        textToName = new HashMap();
        nameTextToText = new HashMap();
        smileys = new ArrayList();
        context = paramContext;
        smileyTexts = this.context.getResources().getStringArray(R.array.bridge_default_smiley_texts);
        smileyIds = this.context.getResources().getStringArray(R.array.bridge_default_smiley_ids);
        smileyFaceIds = this.context.getResources().getStringArray(R.array.bridge_default_smiley_faceids);
        smileyUrls = this.context.getResources().getStringArray(R.array.bridge_default_smiley_urls);
        smileyNames = this.context.getResources().getStringArray(R.array.bridge_default_smiley_name);
        smileyNameTexts = this.context.getResources().getStringArray(R.array.bridge_default_smiley_name_text);
        ApplicationInfo localApplicationInfo = paramContext.getApplicationInfo();
        for (int i = 0; i < smileyIds.length; i++) {
            this.resIds.add(Integer.valueOf(paramContext.getResources().getIdentifier(smileyIds[i], "drawable", localApplicationInfo.packageName)));
        }
        initSmileys();
        textPattern = buildTextPattern();
        nameTextPattern = buildNameTextPattern();
    }

    public static SmileyManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new SmileyManager(context);
        }
    }

    private void initSmileys() {

        int res_size = this.resIds.size();
        int size = this.smileyTexts.length;

        if (res_size != size) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        }
        for (int i = 0; i < size; i++) {
            int int_1 = this.resIds.get(i);
            String str_1 = this.smileyTexts[i];
            this.textToResId.put(str_1, Integer.valueOf(int_1));
            this.smileys.add(new Smiley(str_1, int_1));
            String id = this.smileyFaceIds[i];
            this.faceIdToText.put(id, str_1);
            this.textToFaceId.put(str_1, id);

            String url = this.smileyUrls[i];
            this.textToUrl.put(str_1, url);

            String name = this.smileyNames[i];
            String nameText = this.smileyNameTexts[i];
            this.textToName.put(str_1, name);
            this.nameTextToText.put(nameText, str_1);
        }
    }

    private Pattern buildTextPattern() {
        StringBuilder is = new StringBuilder(3 * smileyTexts.length);
        is.append('(');
        for (int int_1 = 0; int_1 < smileyTexts.length; int_1++) {
            String str_2 = smileyTexts[int_1];
            is.append(Pattern.quote(str_2));
            is.append('|');
        }
        is.replace(-1 + is.length(), is.length(), ")");
        return Pattern.compile(is.toString());
    }

    private Pattern buildNameTextPattern() {
        StringBuilder is = new StringBuilder(3 * smileyTexts.length);
        is.append('(');
        for (int int_1 = 0; int_1 < smileyNameTexts.length; int_1++) {
            String str_2 = smileyNameTexts[int_1];
            is.append(Pattern.quote(str_2));
            is.append('|');
        }
        is.replace(-1 + is.length(), is.length(), ")");
        return Pattern.compile(is.toString());
    }

    public CharSequence toSpannable(CharSequence charSequence) {
        String data = charSequence.toString();

        Matcher matcher = nameTextPattern.matcher(data);
        while (matcher.find()) {
            String group = matcher.group();
            String text = this.nameTextToText.get(group);
            data = data.replace(group, text);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(data);
        matcher = this.textPattern.matcher(data);
        while (matcher.find()) {
            int res = this.textToResId.get(matcher.group()).intValue();
            ssb.setSpan(new ImageSpan(context, res), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public void insertSmiley(EditText editText, Smiley mSmiley) {
        CharSequence charSequence = mSmiley.toSpannableString();
        int i = editText.getSelectionStart();
        Editable _editable = editText.getEditableText();
        if (i < 0 || i >= _editable.length()) {
            _editable.append(charSequence);
        } else {
            _editable.insert(i, charSequence);
        }
        editText.setSelection(i + charSequence.length());
    }

    public CharSequence replaceWebTags(CharSequence charSequence) {
        charSequence = charSequence.toString().replaceAll("\\[WEB_TEXT_URL=[\\s\\S]*?TEXT_URL\\]", "[链接]");
        charSequence = charSequence.toString().replaceAll("\\[WEB_IMG_URL=[\\s\\S]*?resource/img/face/[\\s\\S]*?WEB_IMG\\]", "[表情]");
        charSequence = charSequence.toString().replaceAll("\\[WEB_IMG_URL=[\\s\\S]*?WEB_IMG\\]", "[图片]");

        return charSequence;
    }

    public HashMap<String, String> getFaceIdToText() {
        return this.faceIdToText;
    }

    public HashMap<String, String> getTextToFaceId() {
        return this.textToFaceId;
    }

    public HashMap<String, String> getTextToName() {
        return this.textToName;
    }

    public HashMap<String, String> getTextToUrl() {
        return this.textToUrl;
    }

    public List<Smiley> getSmileys() {
        return this.smileys;
    }
}
