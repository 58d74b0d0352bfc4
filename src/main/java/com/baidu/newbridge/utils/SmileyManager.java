/*
 * Maps emoticon codes in text to drawable images and to their face IDs, URLs and names. init
 * builds one shared instance from a Context. The constructor reads six parallel string resource
 * arrays and resolves each drawable name to a resource ID. It then fills the lookup maps by index
 * and compiles two regex alternations, so getInstance returns null until init has run. toSpannable
 * turns name texts into codes and overlays ImageSpans on the codes, insertSmiley puts one Smiley
 * into an EditText at the cursor, and replaceWebTags collapses web link and image markup into
 * short placeholders.
 */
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
    /**
     * The maps and the smileys list are all filled from the same index i, so entry i of each
     * source array describes one smiley. A code text that appears twice keeps only its last entry
     * in the maps keyed by text, while the list keeps both.
     */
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

    /**
     * One emoticon: the code text it stands for and the drawable resource shown in its place.
     */
    public static class Smiley {

        public String mCodeName;

        public int mResId;

        public Smiley(String codeName, int resId) {
            mCodeName = codeName;
            mResId = resId;
        }

        public Drawable getDrawable() {
            return ResourceHelper.getContext().getResources().getDrawable(mResId);
        }

        public ImageSpan getImageSpan() {
            Drawable drawable = getDrawable();
            // The span sizes itself from the drawable's bounds, which would otherwise be empty, so
            // the bounds are set to the intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            return span;
        }

        public SpannableString toSpannableString() {
            ImageSpan span = getImageSpan();
            // The span covers the whole code text, so the underlying characters stay the code and
            // still copy as text while the image is shown.
            SpannableString spannable = new SpannableString(this.mCodeName);
            spannable.setSpan(span, 0, this.mCodeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
    }

    private List<Smiley> smileys;

    private SmileyManager(Context context) {
        resIds = new ArrayList();
        textToResId = new HashMap();
        faceIdToText = new HashMap();
        textToFaceId = new HashMap();
        textToUrl = new HashMap();
        textToName = new HashMap();
        nameTextToText = new HashMap();
        smileys = new ArrayList();
        this.context = context;
        smileyTexts = this.context.getResources().getStringArray(R.array.bridge_default_smiley_texts);
        smileyIds = this.context.getResources().getStringArray(R.array.bridge_default_smiley_ids);
        smileyFaceIds = this.context.getResources().getStringArray(R.array.bridge_default_smiley_faceids);
        smileyUrls = this.context.getResources().getStringArray(R.array.bridge_default_smiley_urls);
        smileyNames = this.context.getResources().getStringArray(R.array.bridge_default_smiley_name);
        smileyNameTexts = this.context.getResources().getStringArray(R.array.bridge_default_smiley_name_text);
        ApplicationInfo appInfo = context.getApplicationInfo();
        // getIdentifier looks each name up as a drawable in this app's package and yields 0 when
        // none exists. The list keeps array order, which initSmileys relies on to pair IDs with
        // texts.
        for (int i = 0; i < smileyIds.length; i++) {
            this.resIds.add(Integer.valueOf(context.getResources().getIdentifier(smileyIds[i], "drawable", appInfo.packageName)));
        }
        initSmileys();
        textPattern = buildTextPattern();
        nameTextPattern = buildNameTextPattern();
    }

    public static SmileyManager getInstance() {
        return instance;
    }

    public static void init(Context context) {
        // Later calls keep the first instance and ignore their Context.
        if (instance == null) {
            instance = new SmileyManager(context);
        }
    }

    private void initSmileys() {

        int res_size = this.resIds.size();
        int size = this.smileyTexts.length;

        // IDs come from the id array and texts from the text array, so the two must have the same
        // length. The faceid, url, name and name-text arrays are read with the same i and must be
        // at least this long.
        if (res_size != size) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        }
        for (int i = 0; i < size; i++) {
            int resId = this.resIds.get(i);
            String text = this.smileyTexts[i];
            this.textToResId.put(text, Integer.valueOf(resId));
            this.smileys.add(new Smiley(text, resId));
            String id = this.smileyFaceIds[i];
            this.faceIdToText.put(id, text);
            this.textToFaceId.put(text, id);

            String url = this.smileyUrls[i];
            this.textToUrl.put(text, url);

            String name = this.smileyNames[i];
            String nameText = this.smileyNameTexts[i];
            this.textToName.put(text, name);
            this.nameTextToText.put(nameText, text);
        }
    }

    private Pattern buildTextPattern() {
        // Builds one group of quoted alternatives, e.g. codes [a] and [b] give (\Q[a]\E|\Q[b]\E);
        // when two codes match at the same position, the earlier array entry wins. The capacity is
        // only a starting size.
        StringBuilder pattern = new StringBuilder(3 * smileyTexts.length);
        pattern.append('(');
        for (int index = 0; index < smileyTexts.length; index++) {
            String text = smileyTexts[index];
            pattern.append(Pattern.quote(text));
            pattern.append('|');
        }
        // Overwrites the trailing '|' with ')'. With an empty array it would overwrite the '('
        // instead and leave an unbalanced pattern, so at least one entry is needed.
        pattern.replace(-1 + pattern.length(), pattern.length(), ")");
        return Pattern.compile(pattern.toString());
    }

    /**
     * Same construction over the name texts; toSpannable uses it to find names to turn back into
     * codes.
     */
    private Pattern buildNameTextPattern() {
        StringBuilder pattern = new StringBuilder(3 * smileyTexts.length);
        pattern.append('(');
        for (int index = 0; index < smileyNameTexts.length; index++) {
            String text = smileyNameTexts[index];
            pattern.append(Pattern.quote(text));
            pattern.append('|');
        }
        pattern.replace(-1 + pattern.length(), pattern.length(), ")");
        return Pattern.compile(pattern.toString());
    }

    public CharSequence toSpannable(CharSequence charSequence) {
        String data = charSequence.toString();

        // First pass: each matched name text is replaced everywhere in data by its code, so the
        // second pass only has to look for codes.
        Matcher matcher = nameTextPattern.matcher(data);
        while (matcher.find()) {
            String group = matcher.group();
            String text = this.nameTextToText.get(group);
            data = data.replace(group, text);
        }
        // Second pass: each code keeps its characters and gets an ImageSpan over its range, found
        // by the exact matched code.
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
        // A negative selection (no cursor) or a cursor at the end appends; any other position
        // inserts at the cursor.
        if (i < 0 || i >= _editable.length()) {
            _editable.append(charSequence);
        } else {
            _editable.insert(i, charSequence);
        }
        // Moves the cursor past the inserted code text.
        editText.setSelection(i + charSequence.length());
    }

    public CharSequence replaceWebTags(CharSequence charSequence) {
        // The non-greedy [\s\S]*? matches across newlines and stops at the first closing marker,
        // so two tags in one text become two placeholders.
        charSequence = charSequence.toString().replaceAll("\\[WEB_TEXT_URL=[\\s\\S]*?TEXT_URL\\]", "[链接]");
        // Face images, recognised by their face resource path, are replaced before the general
        // image rule; with the two lines swapped, faces would get the ordinary image placeholder.
        charSequence = charSequence.toString().replaceAll("\\[WEB_IMG_URL=[\\s\\S]*?resource/img/face/[\\s\\S]*?WEB_IMG\\]", "[表情]");
        charSequence = charSequence.toString().replaceAll("\\[WEB_IMG_URL=[\\s\\S]*?WEB_IMG\\]", "[图片]");

        return charSequence;
    }

    /**
     * The getters return the internal maps and list themselves, so changes made by callers alter
     * later lookups.
     */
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
